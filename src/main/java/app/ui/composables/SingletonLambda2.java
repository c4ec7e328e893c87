/*
 * Content for the icon inside the text field's clear icon button. It passes the
 * DrawableRes.iconPlaceholder painter to IconKt.a, with the StringRes.styleTitle string as the
 * description and Color.Companion.e() as the tint. One shared instance is wrapped by
 * ComposableSingletons.lambda2 under key -1547606823, the same key its trace uses.
 */
package app.ui.composables;

import androidx.compose.material.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SingletonLambda2 extends Lambda implements Function2 {
    public static final SingletonLambda2 instance = new SingletonLambda2();

    SingletonLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Content((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i) {
        // 11 masks bit 0 together with the low and high bits of the first slot. Only a masked
        // value of 2 with q() true skips the body, in which case u() runs instead.
        if ((i & 11) != 2 || !composer.q()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1547606823, i, -1, "com.example.app.composables.ComposableSingletons$EditTextFieldWithClearIconKt.lambda-2.<anonymous> (EditTextFieldWithClearIcon.kt:45)");
            }
            // The trailing 0 leaves the change slots of painterResource and stringResource empty,
            // so each makes its own comparison.
            Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes.iconPlaceholder, composer, 0);
            long tint = Color.Companion.e();
            IconKt.a(painterResource, StringResources_androidKt.stringResource(StringRes.styleTitle, composer, 0), null, tint, composer, 3080, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.u();
        }
    }
}
