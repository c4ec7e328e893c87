/*
 * Bottom sheet confirming a verify action for one email: the first button runs onVerify and then
 * closes, the second only closes, and show() displays it.
 */
package app.ui.sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;


import app.ui.databinding.WidePanelBinding;



public final class VerifySheet {
   private final BottomSheetDialog sheet;

   private final WidePanelBinding binding;

   public VerifySheet(FragmentActivity activity, String email, Function0<Unit> onVerify) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Email is checked non-null but only used as the title; it is not kept, so onVerify takes no
      // argument.
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(onVerify, "onVerify");

      // The activity serves both as the sheet's context and as the source of the layout inflater.
      this.sheet = new BottomSheetDialog(activity);

      WidePanelBinding wideBindings = WidePanelBinding.inflate(activity.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(wideBindings, "inflate(activity.layoutInflater)");
      this.binding = wideBindings;
      sheet.setContentView(binding.getRoot());

      binding.titleText.setText(email);

      binding.firstButton.setOnClickListener(v -> onVerifyClick(onVerify, this, v));
      binding.secondButton.setOnClickListener(v -> onCancelClick(this, v));
   }

   private static final void onVerifyClick(Function0<Unit> onVerify, VerifySheet verifySheet, View view) {
      Intrinsics.checkNotNullParameter(onVerify, "$onVerify");
      Intrinsics.checkNotNullParameter(verifySheet, "this$0");

      // Invoked before dismiss; an exception here leaves the sheet open.
      onVerify.invoke();
      verifySheet.sheet.dismiss();
   }

   private static final void onCancelClick(VerifySheet verifySheet, View view) {
      Intrinsics.checkNotNullParameter(verifySheet, "this$0");
      verifySheet.sheet.dismiss();
   }


   /**
    * Construction does not show the sheet; this call does, and it can repeat after dismissal.
    */
   public final void show() {
      this.sheet.show();
   }
}
