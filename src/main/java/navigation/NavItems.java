/*
 * Builds a Compose FontFamily once, at class load, from two Inter font files. A request for Normal
 * or Medium weight gets inter_regular, and a request for Bold or SemiBold gets inter_bold.
 */
package navigation;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.composables.MangledMembers;

import com.torvovik.yoto.R;

public final class NavItems {
   private static final FontFamily items = FontFamilyKt.FontFamily(new Font[] {font(R.font.inter_regular, FontWeight.Companion.getNormal()), font(R.font.inter_regular, FontWeight.Companion.getMedium()), font(R.font.inter_bold, FontWeight.Companion.getBold()), font(R.font.inter_bold, FontWeight.Companion.getSemiBold())});

   public static final FontFamily getItems() {
      return items;
   }

   /** FontKt.Font(resId, weight) with the default style (Normal) and loading strategy (Blocking). */
   private static Font font(int resId, FontWeight weight) {
      // Invoked reflectively by name through MangledMembers; because items is built in the static
      // initializer, any exception thrown here fails the initialization of NavItems.
      return (Font) MangledMembers.invokeStatic(FontKt.class, "Font-YpTlLL0", resId, weight, 0, 0);
   }
}
