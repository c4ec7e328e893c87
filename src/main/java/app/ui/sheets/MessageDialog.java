/*
 * Shows a small dialog with one string resource message and a button that closes it. The
 * constructor already shows the dialog and then fills the text and button, so show() only matters
 * to bring it back after it is dismissed.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import player.binding.SimpleDialogBinding;


public final class MessageDialog {
   private final Dialog dialog;
   private final SimpleDialogBinding binding;

   public MessageDialog(FragmentActivity activity, int messageId) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.dialog = new Dialog(activity);

      SimpleDialogBinding dialogBinding = SimpleDialogBinding.inflate(activity.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(activity.layoutInflater)");
      this.binding = dialogBinding;

      dialog.setContentView(binding.getRoot());
      Window window = this.dialog.getWindow();
      if (window != null) {
         // -2 is WRAP_CONTENT for both width and height, sizing the window to the layout; a null
         // window skips this.
         window.setLayout(-2, -2);
      }

      Window window2 = this.dialog.getWindow();
      if (window2 != null) {
         // Color 0 is fully transparent, so only the layout's own background is seen.
         window2.setBackgroundDrawable(new ColorDrawable(0));
      }
      this.dialog.show();

      // messageId must be a valid string resource, or getString throws.
      binding.messageView.setText(activity.getString(messageId));
      binding.actionButton.setOnClickListener(v -> dismissOnClick(this, v));
   }

   private static final void dismissOnClick(MessageDialog messageDialog, View view) {
      Intrinsics.checkNotNullParameter(messageDialog, "this$0");
      messageDialog.dialog.dismiss();
   }

   public final void show() {
      this.dialog.show();
   }
}
