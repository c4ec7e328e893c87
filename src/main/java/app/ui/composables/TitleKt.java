package app.ui.composables;

import a0.Composer;
import a0.ComposerKt;
import a0.RecomposeScopeImplKt;
import a0.ScopeUpdateScope;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kj.Unit;

import m0.Modifier;

import r1.FontWeight;

import wj.Function2;

import xj.Lambda;

import y.TextKt;

import y1.Dp;
import y1.TextUnitKt;

import j1.ColorResources_androidKt;
import j1.StringResources_androidKt;

import navigation.NavItemsKt;

public final class TitleKt {
   public static final void Title(int text, Composer composer, int $changed) {
      int $dirty = $changed;
      Composer $composer = composer.startRestartGroup(2052907346);
      // text owns the 3-bit slot at bits 1–3 (mask 14). When the caller left it at 0, it is set to
      // 4 if text changed, else 2.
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
         TextKt.b(
            StringResources_androidKt.stringResource(text, $composer, $dirty & 14),
            PaddingKt.f(SizeKt.d(Modifier.Companion, 0.0F, 1, null), Dp.v((float)24), Dp.v((float)24), Dp.v((float)24), 0.0F, 8, null),
            ColorResources_androidKt.colorResource(ColorRes.colorTitle, $composer, 0),
            TextUnitKt.getSp(24),
            null,
            FontWeight.Companion.a(),
            NavItemsKt.getItems(),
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
         $composer.skipToGroupEnd();
      }

      // This closes the group from startRestartGroup and must run whether the body ran or was
      // skipped.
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
               // $changed | 1 sets bit 0, the bit the skip test needs clear.
               TitleKt.Title(text, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }
}
