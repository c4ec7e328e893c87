package app.ui.sheets;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kj.a0_2;

import app.ui.databinding.WidePanelBinding;

import wj.a_2;

import xj.o_2;

/**
 * Confirm sheet: firstButton calls onVerify and dismisses, and secondButton only dismisses. email
 * is shown as the title and not kept.
 */
public final class VerifySheet {
   private final BottomSheetDialog sheet;

   private final WidePanelBinding binding;

   public VerifySheet(FragmentActivity activity, String email, a_2<a0_2> onVerify) {
      o_2.f(activity, "activity");
      o_2.f(email, "email");
      o_2.f(onVerify, "onVerify");

      this.sheet = new BottomSheetDialog(activity);

      WidePanelBinding wideBindings = WidePanelBinding.inflate(activity.getLayoutInflater());
      o_2.e(wideBindings, "inflate(activity.layoutInflater)");
      this.binding = wideBindings;
      sheet.setContentView(binding.getRoot());

      binding.titleText.setText(email);

      binding.firstButton.setOnClickListener(v -> onVerifyClick(onVerify, this, v));
      binding.secondButton.setOnClickListener(v -> onCancelClick(this, v));
   }

   /**
    * onVerify runs before dismiss, so the sheet is still showing during the callback.
    */
   private static final void onVerifyClick(a_2<a0_2> onVerify, VerifySheet verifySheet, View view) {
      o_2.f(onVerify, "$onVerify");
      o_2.f(verifySheet, "this$0");

      onVerify.E();
      verifySheet.sheet.dismiss();
   }

   private static final void onCancelClick(VerifySheet verifySheet, View view) {
      o_2.f(verifySheet, "this$0");
      verifySheet.sheet.dismiss();
   }


   /**
    * The constructor only builds the sheet; this call displays it.
    */
   public final void show() {
      this.sheet.show();
   }
}
