/*
 * Builds a rounded tile: a Surface that is given onClick and takes its color from a color resource
 * ID, holding a square Column of the given width with an icon image above a bold, centered label.
 * The change state of all six inputs is packed into $dirty at three bits per input, and the body
 * is skipped when every input reads same. The outer body, the Surface content lambda and the
 * Column content lambda nest in that order, and the inner two read dirtyFlags to pass each
 * resource ID's state on to its lookup. Mangled Compose members and TextStyle's defaulted
 * constructor are reached through MangledMembers.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material.SurfaceKt;
import androidx.compose.material.TextKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import navigation.NavItems;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.style.TextAlign;
import theme.Colors;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TileButtonKt {
   /** TextStyle's constructor with default arguments (javac cannot call it by name). */
   private static final Class<?>[] TEXT_STYLE_PARAMETERS = {long.class, long.class, FontWeight.class,
      androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontSynthesis.class,
      androidx.compose.ui.text.font.FontFamily.class, String.class, long.class, androidx.compose.ui.text.style.BaselineShift.class,
      androidx.compose.ui.text.style.TextGeometricTransform.class, androidx.compose.ui.text.intl.LocaleList.class, long.class,
      androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.graphics.Shadow.class, TextAlign.class,
      androidx.compose.ui.text.style.TextDirection.class, long.class, androidx.compose.ui.text.style.TextIndent.class,
      androidx.compose.ui.text.PlatformTextStyle.class, androidx.compose.ui.text.style.LineHeightStyle.class,
      androidx.compose.ui.text.style.LineBreak.class, androidx.compose.ui.text.style.Hyphens.class, int.class, DefaultConstructorMarker.class};

   /**
    * Each input owns a three-bit slot in $changed and $dirty: width in bits 1-3 (mask 14), text
    * 4-6 (112), color 7-9 (896), icon 10-12 (7168), contentDescription 13-15 (57344) and onClick
    * 16-18 (458752). Bit 0 is the force flag.
    */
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
      // A null onClick makes this throw before any restart group is started, so the composer's
      // groups stay balanced.
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer $composer = composer.startRestartGroup(1248585216);
      // Each check runs only when the caller left that slot zero; the composer then writes the
      // lower value for same or the higher one for changed.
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
         // onClick is a function object, so it is compared by instance rather than by value, and a
         // new lambda on each call counts as changed.
         $dirty |= $composer.changedInstance(onClick) ? 131072 : 65536;
      }

      // Skip the body when no input changed and the composer allows skipping
      if (($dirty & 374491) != 74898 || !$composer.getSkipping()) {
         // Reaching this point means some slot was not same, the force bit was set, or skipping is
         // off. 74898 is the six same values, 2+16+128+1024+8192+65536, tested under mask 374491,
         // which also covers bit 0 and each slot's high bit.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1248585216, $dirty, -1, "com.example.app.composables.TileButton (TileButton.kt:28)");
         }

         // $dirty is reassigned above, so the local classes cannot capture it; this effectively
         // final copy lets the nested lambdas read the icon, description and text slots.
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
               // The Surface content lambda gets its own change word, and it skips only when that
               // word reads exactly 2 with bit 0 clear and the composer permits skipping.
               if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
                  if (ComposerKt.isTraceInProgress()) {
                     // The trace key equals the one given to composableLambda in the Surface call,
                     // which ties this trace to that lambda.
                     ComposerKt.traceEventStart(-2065989158, innerChanged, -1, "com.example.app.composables.TileButton.<anonymous> (TileButton.kt:34)");
                  }

                  // Height and width both come from width, which makes the tile a square of width
                  // dp, and then 12 dp of padding is added on the start and end only; for width 96
                  // the content area is 72 wide by 96 tall.
                  Modifier tileModifier = (Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0",
                        MangledMembers.invokeStatic(SizeKt.class, "width-3ABfNKs",
                           MangledMembers.invokeStatic(SizeKt.class, "height-3ABfNKs", Modifier.Companion, (float)width),
                           (float)width),
                        (float)12, (float)0, (float)12, (float)0);
                  // javac cannot name the inline Column's node code, nor the mangled size/padding members:
                  // the Column is called, and MangledMembers calls width/height/padding.
                  final class ColumnContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
                     ColumnContent() {
                        super(3);
                     }

                     @Override
                     public Unit invoke(ColumnScope columnScope, Composer columnComposer, Integer columnChanged) {
                        // The scope and change word passed in by Column are ignored, so the icon
                        // and label are emitted on every call without a skip check of their own.
                        content(columnComposer);
                        return Unit.INSTANCE;
                     }

                     public final void content(Composer innerComposer) {
                  // The icon slot lives in bits 10-12, so shifting by 9 moves it to bits 1-3 for
                  // painterResource, and the description slot, in bits 13-15, is shifted by 12; a
                  // changed icon, 2048, becomes 4.
                  ImageKt.Image(
                     PainterResources_androidKt.painterResource(icon, innerComposer, dirtyFlags >> 9 & 14),
                     StringResources_androidKt.stringResource(contentDescription, innerComposer, dirtyFlags >> 12 & 14),
                     Modifier.Companion,
                     null,
                     ContentScale.Companion.getFit(),
                     0.0F,
                     null,
                     innerComposer,
                     24968,
                     104
                  );
                  // The label style comes from TextStyle's defaulted constructor, with
                  // Colors.colorLabel as the color, 12 sp, bold weight and NavItems.getItems() in
                  // the FontFamily position. The text slot is shifted by 3, from bits 4-6 down to
                  // 1-3. The tile's own color argument tints only the Surface, not the label.
                  MangledMembers.invokeStatic(TextKt.class, "Text--4IGK_g",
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
                     MangledMembers.construct(TextStyle.class, TEXT_STYLE_PARAMETERS,
                        ColorResources_androidKt.colorResource(Colors.colorLabel, innerComposer, 0),
                        TextUnitKt.getSp(12),
                        FontWeight.Companion.getBold(),
                        null,
                        null,
                        NavItems.getItems(),
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        MangledMembers.invokeStatic(TextAlign.class, "box-impl", 3), // TextAlign.Center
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
                     }
                  }
                  // Column centers the icon and label both vertically and horizontally inside the
                  // padded square, and it is passed 0 change flags.
                  ColumnKt.Column(tileModifier, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), new ColumnContent(), innerComposer, 0, 0);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               } else {
                  innerComposer.skipToGroupEnd();
               }
            }
         }

         // The Surface receives onClick, an 8 dp rounded-corner shape, the tile color resolved
         // from the color slot (bits 7-9 shifted by 6, so 256 becomes 4), 8 in the elevation
         // position, and the content lambda wrapped by composableLambda with tracking on. The
         // onClick slot, bits 16-18, is shifted by 15 into the low bits of the final change word.
         MangledMembers.invokeStatic(SurfaceKt.class, "Surface-LPr_se0",
            onClick,
            Modifier.Companion,
            false,
            MangledMembers.invokeStatic(RoundedCornerShapeKt.class, "RoundedCornerShape-0680j_4", 8.0F),
            ColorResources_androidKt.colorResource(color, $composer, $dirty >> 6 & 14),
            0L,
            null,
            (float)8,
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
               // The restart reuses the six captured inputs and passes $changed with bit 0 set,
               // which breaks the 74898 match so the whole tile body runs again.
               TileButtonKt.TileButton(
                  width, text, color, icon, contentDescription, onClick, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1)
               );
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }
}
