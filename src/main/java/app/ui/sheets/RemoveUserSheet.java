package app.ui.sheets;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kj.a0_2;

import app.ui.databinding.SmallPanelBinding;

import wj.l_2;

import xj.o_2;

/**
 * Confirm sheet for one email: firstButton passes it to onRemove and dismisses, and secondButton
 * only dismisses.
 */
public final class RemoveUserSheet {
   private final BottomSheetDialog sheet;

   private final String email;
   private final SmallPanelBinding binding;

   public RemoveUserSheet(FragmentActivity activity, String email, l_2<? super String, a0_2> onRemove) {
      o_2.f(activity, "activity");
      o_2.f(email, "email");
      o_2.f(onRemove, "onRemove");

      this.email = email;
      this.sheet = new BottomSheetDialog(activity);

      SmallPanelBinding smallBindings = SmallPanelBinding.inflate(activity.getLayoutInflater());
      o_2.e(smallBindings, "inflate(activity.layoutInflater)");
      this.binding = smallBindings;
      sheet.setContentView(binding.getRoot());

      binding.titleText.setText(email);

      binding.firstButton.setOnClickListener(v -> onRemoveClick(onRemove, this, v));
      binding.secondButton.setOnClickListener(v -> onCancelClick(this, v));
   }

   /**
    * onRemove gets the email stored at construction, not the title text, and runs before dismiss.
    */
   private static final void onRemoveClick(l_2<? super String, a0_2> onRemove, RemoveUserSheet removeUserSheet, View view) {
      o_2.f(onRemove, "$onRemove");
      o_2.f(removeUserSheet, "this$0");

      onRemove.m(removeUserSheet.email);
      removeUserSheet.sheet.dismiss();
   }

   private static final void onCancelClick(RemoveUserSheet removeUserSheet, View view) {
      o_2.f(removeUserSheet, "this$0");

      removeUserSheet.sheet.dismiss();
   }

   /**
    * The constructor only builds the sheet; this call displays it.
    */
   public final void show() {
      this.sheet.show();
   }
}
