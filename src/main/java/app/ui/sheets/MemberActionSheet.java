/*
 * Builds a bottom sheet of member actions titled with an email and routes each button press to a
 * MemberActionListener callback. The constructor inflates the panel, chooses which buttons are
 * visible from userCount and activeUser, and wires the listeners; it never shows the sheet, so
 * callers must call show(). Every handler except the first button's calls its callback first and
 * then dismisses, so callbacks run while the sheet is still on screen.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.databinding.DetailsPanelBinding;

import navigation.ViewUtils;


public final class MemberActionSheet {
   private final BottomSheetDialog sheet;
   private DetailsPanelBinding binding;
   /**
    * Kept only to pass to onLeave; it may be null.
    */
   private final String email;

   /**
    * email is not passed to Intrinsics.checkNotNullParameter like activity and listener, and may be null.
    */
   public MemberActionSheet(FragmentActivity activity, String email, boolean activeUser, int userCount, final MemberActionListener listener) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(listener, "listener");

      this.email = email;
      sheet = new BottomSheetDialog(activity);

      DetailsPanelBinding bottomSheetBinding = DetailsPanelBinding.inflate(activity.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(bottomSheetBinding, "inflate(activity.layoutInflater)");
      this.binding = bottomSheetBinding;

      sheet.setContentView(bottomSheetBinding.getRoot());
      this.binding.titleText.setText(email);

      // With one or more members, third is hidden and fourth shown; with zero or fewer, fourth is
      // hidden and third keeps its inflated visibility.
      if (userCount > 0) {
         Button bottomSheetJoin = bottomSheetBinding.thirdButton;
         Intrinsics.checkNotNullExpressionValue(bottomSheetJoin, "bottomSheetBinding.thirdButton");
         ViewUtils.hide(bottomSheetJoin);

         Button bottomSheetLeave = bottomSheetBinding.fourthButton;
         Intrinsics.checkNotNullExpressionValue(bottomSheetLeave, "bottomSheetBinding.fourthButton");
         ViewUtils.show(bottomSheetLeave);
      } else {
         Button bottomSheetLeave2 = bottomSheetBinding.fourthButton;
         Intrinsics.checkNotNullExpressionValue(bottomSheetLeave2, "bottomSheetBinding.fourthButton");
         ViewUtils.hide(bottomSheetLeave2);
      }


      // Attached even when the third button was hidden above.
      this.binding.thirdButton.setOnClickListener(v -> onJoinClick(listener, this, v));

      // An active user gets the sixth button hidden with no listener; otherwise it gets the verify
      // listener but its visibility is left as inflated.
      if (activeUser) {
         Intrinsics.checkNotNullExpressionValue(bottomSheetBinding.sixthButton, "bottomSheetBinding.sixthButton");
         ViewUtils.hide(bottomSheetBinding.sixthButton);
      } else {
         bottomSheetBinding.sixthButton.setOnClickListener(v -> onVerifyClick(listener, this, v));
      }
      this.binding.fourthButton.setOnClickListener(v -> onLeaveClick(listener, this, v));
      this.binding.fifthButton.setOnClickListener(v -> onShareClick(listener, this, v));
      this.binding.secondButton.setOnClickListener(v -> onCancelClick(listener, this, v));
      // The first button only closes the sheet, calling no callback.
      this.binding.firstButton.setOnClickListener(v -> dismissOnClick(this, v));
   }

   /**
    * Each lambda passes the listener and the sheet in explicitly, so these static handlers keep no
    * state of their own.
    */
   private static final void onJoinClick(MemberActionListener memberActionListener, MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionListener, "$listener");
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");

      memberActionListener.onJoin();
      memberActionSheet.sheet.dismiss();
   }
   private static final void onVerifyClick(MemberActionListener memberActionListener, MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionListener, "$listener");
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");

      memberActionListener.onVerify();
      memberActionSheet.sheet.dismiss();
   }
   private static final void onLeaveClick(MemberActionListener memberActionListener, MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionListener, "$listener");
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");

      String email = memberActionSheet.email;
      // A null email is sent to onLeave as an empty string.
      if (email == null) {
         email = "";
      }
      memberActionListener.onLeave(email);
      memberActionSheet.sheet.dismiss();
   }
   private static final void onShareClick(MemberActionListener memberActionListener, MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionListener, "$listener");
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");

      memberActionListener.onShare();
      memberActionSheet.sheet.dismiss();
   }

   private static final void onCancelClick(MemberActionListener memberActionListener, MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionListener, "$listener");
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");

      memberActionListener.onCancel();
      memberActionSheet.sheet.dismiss();
   }

   private static final void dismissOnClick(MemberActionSheet memberActionSheet, View view) {
      Intrinsics.checkNotNullParameter(memberActionSheet, "this$0");
      memberActionSheet.sheet.dismiss();
   }


   public final void show() {
      this.sheet.show();
   }

   /**
    * Implemented by the caller; onLeave is the only callback given data, the stored email or an
    * empty string.
    */
   public interface MemberActionListener {
      void onJoin();
      void onVerify();
      void onLeave(String memberEmail);
      void onShare();
      void onCancel();
   }
}
