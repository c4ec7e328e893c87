/*
 * Renders one line of subtitle text in which the first case-sensitive occurrence of param is drawn
 * bold. AnnotatedSubtitle copies subtitle into an AnnotatedString.Builder and adds a bold
 * SpanStyle over param's range when param is found. It then draws the result full width through
 * TextKt's Text with the colorSubtitle color, 16 sp, Medium weight and NavItems.getItems() as the
 * font family. The changed bits decide whether the body runs or is skipped, and a restart block
 * registered at the end lets the composable be rerun on its own with the same two strings.
 */
package app.ui.composables;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.graphics.Shadow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import navigation.NavItems;

public final class AnnotatedSubtitleKt {

    /**
     * subtitle and param must be non-null. changed carries one three-bit slot per parameter from
     * the caller: slot 0 (mask 14) for subtitle and slot 1 (mask 112) for param.
     */
    public static final void AnnotatedSubtitle(final String subtitle, final String param, Composer composer, final int changed) {
        int i;
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(param, "param");
        Composer composer2 = composer.startRestartGroup(-1070195515);
        // A slot the caller left as 0 is filled here with 4 when changed(subtitle) reports a
        // difference and 2 otherwise; a slot the caller already filled is kept as passed.
        if ((changed & 14) == 0) {
            i = (composer2.changed(subtitle) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // param's slot sits three bits higher, so the same choice writes 32 or 16 instead of 4 or
        // 2.
        if ((changed & 112) == 0) {
            i |= composer2.changed(param) ? 32 : 16;
        }
        // The body is skipped only when (i & 91) equals 18, meaning bit 0 is clear and both slots
        // hold their lower value (2 + 16), and getSkipping() also holds; then only skipToGroupEnd() runs.
        if ((i & 91) != 18 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1070195515, changed, -1, "com.example.app.composables.AnnotatedSubtitle (AnnotatedSubtitle.kt:16)");
            }
            // 16 is only the builder's starting capacity; a longer subtitle still fits.
            AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
            // The styled range starts at the value from indexOf and spans param.length() characters,
            // e.g. a start of 6 with param "Ann" ends at 9. addStyle takes the range as is, so it
            // must lie inside subtitle.
            int paramStart = StringsKt.indexOf(subtitle, param, 0, false);
            int paramEnd = param.length() + paramStart;
            // Appending the whole subtitle first keeps builder offsets equal to subtitle offsets,
            // which the range from indexOf relies on.
            builder.append(subtitle);
            // SpanStyle's default-argument constructor is synthetic for javac: MangledMembers builds it.
            if (paramStart >= 0) {
                builder.addStyle(MangledMembers.construct(SpanStyle.class, new Class<?>[] {long.class, long.class, FontWeight.class, FontStyle.class, FontSynthesis.class, FontFamily.class, String.class, long.class, BaselineShift.class, TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class, int.class, DefaultConstructorMarker.class}, 0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 16379, null), paramStart, paramEnd);
            }
            // toAnnotatedString turns the builder's text and span into the value that Text draws.
            AnnotatedString annotatedText = builder.toAnnotatedString();
            // The trailing 0 leaves colorResource's own change slots empty, so it makes its own
            // comparison.
            long colorResource = ColorResources_androidKt.colorResource(ColorRes.colorSubtitle, composer2, 0);
            FontFamily items = NavItems.getItems();
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            long sp = TextUnitKt.getSp(16);
            // Width fills the parent, and the padding applied below is 24 at start and end, 8 on
            // top and 0 at the bottom.
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            float startPadding = 24;
            float endPadding = 24;
            // javac cannot name TextKt.Text or PaddingKt.padding (inline-class mangled): MangledMembers calls them.
            MangledMembers.invokeStatic(TextKt.class, "Text-IbK3jfQ", annotatedText, MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0", modifier, startPadding, 8.0f, endPadding, 0.0f), colorResource, sp, null, fontWeight, items, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer2, 199680, 0, 262032);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // endRestartGroup can return null, and the rerun block is registered only when a scope
        // comes back.
        ScopeUpdateScope s = composer2.endRestartGroup();
        if (s != null) {
            final class RecomposeBlock extends Lambda implements Function2 {
                RecomposeBlock() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i2) {
                    // The rerun captures the original subtitle and param. changed | 1 sets bit 0,
                    // which the skip test requires to be clear, before updateChangedFlags adjusts
                    // the rest.
                    AnnotatedSubtitleKt.AnnotatedSubtitle(subtitle, param, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            s.updateScope(new RecomposeBlock());
        }
    }
}
