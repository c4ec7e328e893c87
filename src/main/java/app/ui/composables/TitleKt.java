/*
 * Shows a title from a string resource ID inside a Compose restart group. The resolved string and
 * the ColorRes.colorTitle color go to the Text function called through MangledMembers, with a
 * full-width modifier padded 24 on start, top and end and 0 at the bottom, bold weight and 24 sp.
 * Only the text ID feeds change tracking, and a restart lambda runs Title again for recomposition.
 */
package app.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;


import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.font.FontWeight;



import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import navigation.NavItems;

public final class TitleKt {
   public static final void Title(int text, Composer composer, int $changed) {
      int $dirty = $changed;
      Composer $composer = composer.startRestartGroup(2052907346);
      // Bits 1-3 of $changed are zero when the caller knows nothing about the text ID; the
      // composer's comparison then writes 4 (changed) or 2 (same) into $dirty.
      if (($changed & 14) == 0) {
         $dirty |= $composer.changed(text) ? 4 : 2;
      }

      // Skip the body when the text is unchanged and the composer allows skipping
      if (($dirty & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2052907346, $dirty, -1, "com.example.app.composables.Title (Title.kt:15)");
         }

         // ColorRes.colorTitle is a constant, so its change state is passed as 0 rather than a
         // slot from $dirty.
         // javac cannot name TextKt.Text or PaddingKt.padding (inline-class mangled): MangledMembers calls them.
         MangledMembers.invokeStatic(TextKt.class, "Text--4IGK_g",
            StringResources_androidKt.stringResource(text, $composer, $dirty & 14),
            MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0", SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), (float)24, (float)24, (float)24, 0.0F),
            ColorResources_androidKt.colorResource(ColorRes.colorTitle, $composer, 0),
            TextUnitKt.getSp(24),
            null,
            FontWeight.Companion.getBold(),
            NavItems.getItems(),
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            $composer,
            199680,
            0,
            130960
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping happens only when $dirty & 11 equals 2, meaning the text is the same and the
         // force bit is clear, and the composer agrees; the previous output stays in place.
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // Restarts this composable with the same arguments on recomposition
         final class RestartLambda extends Lambda implements Function2 {
            RestartLambda() {
               super(2);
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((Composer) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer innerComposer, int innerChanged) {
               // Passing $changed | 1 sets bit 0, which keeps the masked value away from 2, so the
               // restarted Title always runs its body.
               TitleKt.Title(text, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }
         }
         // The restart scope holds this lambda, which keeps the text ID it captured for later
         // calls.
         scope.updateScope(new RestartLambda());
      }

   }
}
