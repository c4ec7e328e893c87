package app.ui.composables;

import a0.Applier;
import a0.ComposablesKt;
import a0.Composer;
import a0.ComposerKt;
import a0.CompositionLocalMap;
import a0.RecomposeScopeImplKt;
import a0.ScopeUpdateScope;
import a0.SkippableUpdater;
import a0.Updater;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kj.Unit;

import r1.FontWeight;

import wj.Function0;
import wj.Function2;
import wj.Function3;

import xj.Intrinsics;
import xj.Lambda;

import y.SurfaceKt;
import y.TextKt;

import y1.Dp;
import y1.TextUnitKt;

import j1.ColorResources_androidKt;
import j1.PainterResources_androidKt;
import j1.StringResources_androidKt;

import e1.ContentScale;
import e1.LayoutKt;
import e1.MeasurePolicy;

import g1.ComposeUiNode;

import m1.TextStyle;

import m0.Alignment;
import m0.Modifier;

import navigation.NavItemsKt;

import p.ImageKt;

import s.Arrangement;
import s.ColumnKt;
import s.ColumnScopeInstance;

import u.RoundedCornerShapeKt;

import x1.TextAlign;

import theme.Colors;

import h0.ComposableLambdaKt;

public final class TileButtonKt {
   public static final void TileButton(
      int width,
      int text,
      int color,
      int icon,
      int contentDescription,
      Function0<Unit> onClick,
      Composer composer,
      int $changed
   ) {
      int $dirty = $changed;
      // A null onClick is rejected before startRestartGroup, so no group is left open when this
      // throws.
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer $composer = composer.startRestartGroup(1248585216);
      // There are six 3-bit slots, one per parameter in order: width 14, text 112, color 896, icon
      // 7168, contentDescription 57344 and onClick 458752. Each unset slot is filled below with
      // its "changed" or "same" value.
      if (($changed & 14) == 0) {
         $dirty |= $composer.changed(width) ? 4 : 2;
      }

      if (($changed & 112) == 0) {
         $dirty |= $composer.changed(text) ? 32 : 16;
      }

      if (($changed & 896) == 0) {
         $dirty |= $composer.changed(color) ? 256 : 128;
      }

      if (($changed & 7168) == 0) {
         $dirty |= $composer.changed(icon) ? 2048 : 1024;
      }

      if (($changed & 57344) == 0) {
         $dirty |= $composer.changed(contentDescription) ? 16384 : 8192;
      }

      if (($changed & 458752) == 0) {
         $dirty |= $composer.k(onClick) ? 131072 : 65536;
      }

      // Skip the body when no input changed and the composer allows skipping
      if (($dirty & 374491) != 74898 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1248585216, $dirty, -1, "com.example.app.composables.TileButton (TileButton.kt:28)");
         }

         // $dirty is reassigned above, so ContentLambda can only capture this effectively final
         // copy.
         int dirtyFlags = $dirty;
         // Column with the icon above the centered label, sized width x width
         final class ContentLambda extends Lambda implements Function2 {
            ContentLambda() {
               super(2);
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((Composer) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer innerComposer, int innerChanged) {
               // 11 = 1+2+8, so the content is skipped only when bit 0 is clear and the first slot
               // of innerChanged holds 2.
               if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-2065989158, innerChanged, -1, "com.example.app.composables.TileButton.<anonymous> (TileButton.kt:34)");
                  }

                  // Three replaceable groups and one node are opened from here. They close
                  // innermost first at the end, and each start must keep its matching end.
                  innerComposer.startReplaceableGroup(-483455358);
                  MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                     Arrangement.INSTANCE.a(), Alignment.Companion.c(), innerComposer, 54
                  );
                  innerComposer.startReplaceableGroup(-1323940314);
                  CompositionLocalMap localMap = innerComposer.getCurrentCompositionLocalMap();
                  Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(
                     PaddingKt.e(
                        SizeKt.j(
                           SizeKt.e(Modifier.Companion, Dp.v((float)width)),
                           Dp.v((float)width)
                        ),
                        Dp.v((float)12),
                        Dp.v((float)0),
                        Dp.v((float)12),
                        Dp.v((float)0)
                     )
                  );
                  if (!(innerComposer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                  }

                  innerComposer.startReusableNode();
                  // On first composition a node is built from factory; on later passes the
                  // existing node is reused.
                  if (innerComposer.getInserting()) {
                     innerComposer.createNode(factory);
                  } else {
                     innerComposer.useNode();
                  }

                  Composer updater = Updater.a(innerComposer);
                  Updater.b(updater, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                  Updater.b(updater, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                  materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(innerComposer)), innerComposer, 0);
                  innerComposer.startReplaceableGroup(2058660585);
                  ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                  // Each shift moves a parameter's slot down to bits 1–3: icon >> 9,
                  // contentDescription >> 12, and text >> 3 below.
                  ImageKt.Image(
                     PainterResources_androidKt.painterResource(icon, innerComposer, dirtyFlags >> 9 & 14),
                     StringResources_androidKt.stringResource(contentDescription, innerComposer, dirtyFlags >> 12 & 14),
                     Modifier.Companion,
                     null,
                     ContentScale.Companion.a(),
                     0.0F,
                     null,
                     innerComposer,
                     24968,
                     104
                  );
                  TextKt.b(
                     StringResources_androidKt.stringResource(text, innerComposer, dirtyFlags >> 3 & 14),
                     null,
                     0L,
                     0L,
                     null,
                     null,
                     null,
                     0L,
                     null,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     null,
                     new TextStyle(
                        ColorResources_androidKt.colorResource(Colors.colorLabel, innerComposer, 0),
                        TextUnitKt.getSp(12),
                        FontWeight.Companion.a(),
                        null,
                        null,
                        NavItemsKt.getItems(),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        TextAlign.g(TextAlign.Companion.a()),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        4177880,
                        null
                     ),
                     innerComposer,
                     0,
                     0,
                     65534
                  );
                  innerComposer.endReplaceableGroup();
                  innerComposer.endNode();
                  innerComposer.endReplaceableGroup();
                  innerComposer.endReplaceableGroup();
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               } else {
                  innerComposer.skipToGroupEnd();
               }
            }
         }

         // $dirty >> 6 & 14 hands on color's slot, and $dirty >> 15 & 14 moves onClick's slot from
         // bits 16–18 to bits 1–3 before it is joined with the fixed flags. The content lambda key
         // -2065989158 matches the key traced inside ContentLambda.
         SurfaceKt.a(
            onClick,
            Modifier.Companion,
            false,
            RoundedCornerShapeKt.c(Dp.v(8.0F)),
            ColorResources_androidKt.colorResource(color, $composer, $dirty >> 6 & 14),
            0L,
            null,
            Dp.v((float)8),
            null,
            (Function2) ComposableLambdaKt.composableLambda($composer, -2065989158, true, new ContentLambda()),
            $composer,
            817889328 | $dirty >> 15 & 14,
            356
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      // This runs on both branches to close the group opened by startRestartGroup.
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
               // All six arguments are passed again unchanged. $changed | 1 sets bit 0, which the
               // skip test requires to be clear.
               TileButtonKt.TileButton(
                  width, text, color, icon, contentDescription, onClick, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1)
               );
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }
}
