/*
 * Resolves a string resource ID and a color resource ID inside a Compose restart group and passes
 * both, with fixed sizes and flags, to TextKt.b. The change state of the two IDs is gathered into
 * $dirty, and the body is skipped when neither changed. A restart lambda calls Label again with
 * the same IDs.
 */
package app.ui.composables;

import a0.Composer;
import a0.ComposerKt;
import a0.RecomposeScopeImplKt;
import a0.ScopeUpdateScope;

import kj.Unit;

import r1.FontWeight;

import wj.Function2;

import xj.Lambda;

import y.TextKt;

import y1.TextUnitKt;

import j1.ColorResources_androidKt;
import j1.StringResources_androidKt;

import navigation.NavItemsKt;

import x1.TextAlign;

public final class LabelKt {
   public static final void Label(int text, int color, Composer composer, int $changed) {
      int $dirty = $changed;
      Composer $composer = composer.startRestartGroup(1158047831);
      // Bits 1-3 of $changed carry the text ID's state; when the caller left them zero, the
      // composer is asked, which sets 4 for changed or 2 for same.
      if (($changed & 14) == 0) {
         $dirty |= $composer.changed(text) ? 4 : 2;
      }

      if (($changed & 112) == 0) {
         $dirty |= $composer.changed(color) ? 32 : 16;
      }

      // Skip the body when no input changed and the composer allows skipping
      if (($dirty & 91) != 18 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1158047831, $dirty, -1, "com.example.app.composables.Label (Label.kt:12)");
         }

         // The color's slot sits in bits 4-6, so shifting right by 3 moves it to where
         // colorResource reads its first argument; a changed color, 32, becomes 4.
         TextKt.b(
            StringResources_androidKt.stringResource(text, $composer, $dirty & 14),
            null,
            ColorResources_androidKt.colorResource(color, $composer, $dirty >> 3 & 14),
            TextUnitKt.getSp(12),
            null,
            FontWeight.Companion.a(),
            NavItemsKt.getItems(),
            0L,
            null,
            TextAlign.g(TextAlign.Companion.a()),
            TextUnitKt.getSp(8),
            0,
            false,
            0,
            0,
            null,
            null,
            $composer,
            199680,
            6,
            129426
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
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
               // Setting bit 0 makes ($dirty & 91) differ from 18, so the restarted call always
               // runs its body instead of skipping.
               LabelKt.Label(text, color, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }
}
