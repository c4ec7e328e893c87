/*
 * Builds and shows two dialogs hosted by a fragment and routes their button clicks to caller
 * callbacks. One is a bottom sheet whose buttons each dismiss it; three of them first invoke a
 * different RecordingDialogCallback method. The other is a full-size, non-cancelable text input
 * that prefills a name, updates its confirm button's enabled state on each text change, and hands
 * the entered text to RenameCallback. Each show call logs the dialog being viewed through the
 * logger under a fixed tag.
 */
package app.voice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.analytics.Logger2;
import app.databinding2.ButtonRowBinding;
import app.databinding2.InputDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.text.StringsKt;

public final class RecordingDialogs {
    private final Fragment fragment;
    private final Logger2 logger;
    private final String tag;

    public RecordingDialogs(Fragment fragment, Logger2 logger) {
        this.fragment = fragment;
        this.logger = logger;
        this.tag = "RecordingDialogService";
    }

    private final void logView(String dialogName) {
        String message = "Viewing dialog: " + dialogName;
        this.logger.log(this.tag, message);
    }

    public final void showRecordingSheet(RecordingDialogCallback callback) {
        this.logView("showRecordingBottomSheetDialog");
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must be called while it is.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.fragment.requireContext());
        ButtonRowBinding dialogBinding = ButtonRowBinding.inflate(this.fragment.getLayoutInflater());
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // A transparent ColorDrawable (color 0) lets the sheet layout's own background show
            // instead of the window default.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        bottomSheetDialog.show();
        // Buttons map to actions by position, not by name: fourth calls onThirdAction, first calls
        // onFirstAction, third calls onSecondAction, and second only dismisses.
        dialogBinding.fourthButton.setOnClickListener(view -> onCancelClick(callback, bottomSheetDialog, view));
        dialogBinding.firstButton.setOnClickListener(view -> onConfirmClick(callback, bottomSheetDialog, view));
        dialogBinding.thirdButton.setOnClickListener(view -> onDeleteClick(callback, bottomSheetDialog, view));
        dialogBinding.secondButton.setOnClickListener(view -> onSheetDismissClick(bottomSheetDialog, view));
    }

    public final void showRenameDialog(String currentRecordingName, RenameCallback callback) {
        this.logView("RenameRecordingDialog");
        Dialog renameRecordingDialog = new Dialog(this.fragment.requireContext());
        InputDialogBinding dialogBinding = InputDialogBinding.inflate(this.fragment.getLayoutInflater());
        renameRecordingDialog.setContentView(dialogBinding.getRoot());
        Window window = renameRecordingDialog.getWindow();
        if (window != null) {
            // -1 for both dimensions is MATCH_PARENT, which stretches the dialog window to fill
            // the screen.
            window.setLayout(-1, -1);
        }

        Window backgroundWindow = renameRecordingDialog.getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        // The dialog is not cancelable, so a back press or an outside touch cannot close it; only
        // the two buttons dismiss it.
        renameRecordingDialog.setCancelable(false);
        renameRecordingDialog.show();
        String newRecordingName = currentRecordingName;
        // Strips a trailing ".m", ignoring case, before prefilling: "memo.M" becomes "memo", and
        // "a.mp3" is left as it is because it does not end with ".m".
        if (StringsKt.endsWith(currentRecordingName, ".m", true)) {
            newRecordingName = currentRecordingName.substring(0, StringsKt.lastIndexOf(currentRecordingName, ".m", currentRecordingName.length(), true));
        }

        dialogBinding.inputField.setText(newRecordingName);
        // The watcher is added after setText, so the prefill does not trigger it and the confirm
        // button keeps its layout-defined state until the user edits.
        dialogBinding.inputField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button confirmButton = dialogBinding.confirmButton;
                Editable it;
                boolean enabled;
                if (dialogBinding.inputField.getText() != null) {
                    it = dialogBinding.inputField.getText();
                    Integer length;
                    if (it != null) {
                        length = it.length();
                    } else {
                        length = null;
                    }

                    // A length above zero enables confirm and returns early; a length of zero
                    // falls through to the disable branch below.
                    if (length.intValue() > 0) {
                        enabled = true;
                        confirmButton.setEnabled(enabled);
                        return;
                    }
                }

                enabled = false;
                confirmButton.setEnabled(enabled);
            }
        });
        dialogBinding.cancelButton.setOnClickListener(view -> onRenameDismissClick(renameRecordingDialog, view));
        dialogBinding.confirmButton.setOnClickListener(view -> onRenameConfirmClick(dialogBinding, renameRecordingDialog, callback, view));
    }

    // Click handlers
    private static final void onCancelClick(RecordingDialogCallback callback, BottomSheetDialog bottomSheetDialog, View view) {
        // The callback runs before dismiss, so it sees the sheet still showing.
        callback.onThirdAction();
        bottomSheetDialog.dismiss();
    }

    private static final void onConfirmClick(RecordingDialogCallback callback, BottomSheetDialog bottomSheetDialog, View view) {
        callback.onFirstAction();
        bottomSheetDialog.dismiss();
    }

    private static final void onDeleteClick(RecordingDialogCallback callback, BottomSheetDialog bottomSheetDialog, View view) {
        callback.onSecondAction();
        bottomSheetDialog.dismiss();
    }

    private static final void onSheetDismissClick(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    private static final void onRenameDismissClick(Dialog renameRecordingDialog, View view) {
        renameRecordingDialog.dismiss();
    }

    private static final void onRenameConfirmClick(InputDialogBinding dialogBinding, Dialog renameRecordingDialog, RenameCallback callback, View it) {
        // The text is read before dismissing, and the callback receives it as typed, with no
        // extension added back and no trimming.
        String newText = String.valueOf(dialogBinding.inputField.getText());
        renameRecordingDialog.dismiss();
        callback.onRenamed(newText);
    }
}
