/*
 * Bottom sheet asking to remove one user: the email titles it, the first button passes that email
 * to onRemove and closes the sheet, and the second only closes it. Nothing is shown until show()
 * is called.
 */
package app.ui.sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;


import app.ui.databinding.SmallPanelBinding;



public final class RemoveUserSheet {
   private final BottomSheetDialog sheet;

   private final String email;
   private final SmallPanelBinding binding;

   public RemoveUserSheet(FragmentActivity activity, String email, Function1<? super String, Unit> onRemove) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Email is required non-null, so onRemove never receives null.
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(onRemove, "onRemove");

      this.email = email;
      this.sheet = new BottomSheetDialog(activity);

      SmallPanelBinding smallBindings = SmallPanelBinding.inflate(activity.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(smallBindings, "inflate(activity.layoutInflater)");
      this.binding = smallBindings;
      // Content is set before the title and listeners are bound to views inside that root.
      sheet.setContentView(binding.getRoot());

      binding.titleText.setText(email);

      binding.firstButton.setOnClickListener(v -> onRemoveClick(onRemove, this, v));
      binding.secondButton.setOnClickListener(v -> onCancelClick(this, v));
   }

   private static final void onRemoveClick(Function1<? super String, Unit> onRemove, RemoveUserSheet removeUserSheet, View view) {
      Intrinsics.checkNotNullParameter(onRemove, "$onRemove");
      Intrinsics.checkNotNullParameter(removeUserSheet, "this$0");

      // The callback runs before dismiss; if it throws, the sheet stays open.
      onRemove.invoke(removeUserSheet.email);
      removeUserSheet.sheet.dismiss();
   }

   private static final void onCancelClick(RemoveUserSheet removeUserSheet, View view) {
      Intrinsics.checkNotNullParameter(removeUserSheet, "this$0");

      removeUserSheet.sheet.dismiss();
   }

   /**
    * Each call reshows the same sheet built in the constructor, with the same email.
    */
   public final void show() {
      this.sheet.show();
   }
}
