/*
 * Draws a drawable resource as an image by passing its painter, a string-resource description and
 * the given modifier to Compose's foundation Image. Image fills its dirty bits from changed and
 * runs the body unless all three slots come out unchanged. It then registers a restart block that
 * reruns it with the same arguments.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageKt {
    /**
     * Draws a drawable resource scaled with ContentScale.Companion.getFit() and described by a string
     * resource. modifier must be non-null.
     */
    public static final void Image(final int imageRes, final int descriptionRes, Modifier modifier, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer composer2 = composer.startRestartGroup(-1526352620);
        int dirty;
        // Each of the three slots (masks 14, 112 and 896) is filled only when the caller left it
        // empty. It gets the higher value 4, 32 or 256 when changed() reports a difference, and 2,
        // 16 or 128 otherwise.
        if ((changed & 14) == 0) {
            dirty = (composer2.changed(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer2.changed(descriptionRes) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer2.changed(modifier) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the lower value of all three slots. Only that, with bit 0 clear and
        // getSkipping() true, skips the body.
        if ((dirty & 731) != 146 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1526352620, dirty, -1, "com.example.app.composables.Image (Image.kt:10)");
            }
            // dirty & 14 passes imageRes's slot through unchanged because imageRes is also
            // painterResource's first argument. (dirty >> 3) & 14 moves descriptionRes's slot down
            // to that same position for stringResource.
            Painter painterResource = PainterResources_androidKt.painterResource(imageRes, composer2, dirty & 14);
            ContentScale contentScale = ContentScale.Companion.getFit();
            // dirty & 896 keeps modifier's slot where it is because modifier is also the third
            // argument of the foundation Image.
            androidx.compose.foundation.ImageKt.Image(painterResource, StringResources_androidKt.stringResource(descriptionRes, composer2, (dirty >> 3) & 14), modifier, null, contentScale, 0.0f, null, composer2, (dirty & 896) | 24584, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope s = composer2.endRestartGroup();
        if (s != null) {
            final class UpdateScope extends Lambda implements Function2 {
                UpdateScope() {
                    super(2);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void Content(Composer composer, int i5) {
                    // The rerun captures the original arguments and sets bit 0 of changed, which
                    // the skip test requires to be clear.
                    ImageKt.Image(imageRes, descriptionRes, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            s.updateScope(new UpdateScope());
        }
    }
}
