/*
 * Builds Material alert dialogs from the constructor's context and shows each one at once. Each
 * method fixes a layout of title, message and one or two buttons. A positive callback, and the
 * negative callback of showTwoActionDialog, is a Kotlin Function0 that may be null and is then
 * skipped; other negative buttons have empty handlers and only close the dialog, since an
 * AlertDialog button closes it after its handler runs. Several methods, once the dialog is
 * showing, find its message view and set LinkMovementMethod on it so clickable spans respond to
 * taps. The static WithDefaults methods fill omitted arguments from a bit mask and then call the
 * instance methods.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.res.Styles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogs {

    /**
     * Serves both to theme the builder and as the window the dialogs attach to, so it has to be a
     * context that can host dialogs, as an activity can.
     */
    private final Context context;

    public AlertDialogs(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Untitled two-button dialog whose message comes from a string resource; any clickable spans
     * in that text become tappable.
     */
    public final void showLinkifiedDialog(int messageRes, int positiveRes, int negativeRes, Function0<Unit> onPositive) {
            AlertDialog dialog = (new MaterialAlertDialogBuilder(context, Styles.alertDialog)).setMessage(messageRes).setPositiveButton(positiveRes, (d, w) -> {
                // A null callback is skipped, and the button then only closes the dialog.
                if (onPositive != null) onPositive.invoke();
            }).setNegativeButton(negativeRes, (d, w) -> {}).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
            // Looked up only after show(), because the dialog's views are built when it is first
            // shown and the lookup would find nothing earlier; the null check covers a layout
            // without the standard message view.
            TextView msgView = dialog.findViewById(android.R.id.message);
            if (msgView != null) msgView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Titled variant that takes an already styled Spanned message, so spans such as bold or colour
     * are kept; unlike showLinkifiedDialog it sets no movement method on the message.
     */
    public final void showSpannedTwoButtonDialog(int titleRes, @NonNull Spanned message, int positiveRes, int negativeRes, Function0<Unit> onPositive) {
        Intrinsics.checkNotNullParameter(message, "message");
            Dialog dialog = (new MaterialAlertDialogBuilder(context, Styles.alertDialog))
                    .setTitle(titleRes)
                    .setMessage(message)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                    .setNegativeButton(negativeRes, (d, w) -> {})
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
    }

    /**
     * Same layout as showSpannedTwoButtonDialog, but the message is a plain String and carries no
     * styling.
     */
    public final void showTextTwoButtonDialog(int titleRes, @NonNull String message, int positiveRes, int negativeRes, Function0<Unit> onPositive) {
            Intrinsics.checkNotNullParameter(message, "message");
            Dialog dialog = (new MaterialAlertDialogBuilder(context, Styles.alertDialog))
                    .setTitle(titleRes)
                    .setMessage(message)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                    .setNegativeButton(negativeRes, (d, w) -> {})
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
    }

    /**
     * The only method here that takes a negative callback. Each button runs its own nullable
     * callback before the dialog closes, and back or an outside tap closes the dialog without
     * running either one.
     */
    public final void showTwoActionDialog(int titleRes, int messageRes, int positiveRes, int negativeRes, Function0<Unit> onPositive, Function0<Unit> onNegative) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context, Styles.alertDialog)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, (d, w) -> {
                    if (onPositive != null) onPositive.invoke();
                })
                .setNegativeButton(negativeRes, (d, w) -> {
                    if (onNegative != null) onNegative.invoke();
                })
                .create();

        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        dialog.show();
        TextView msgView = dialog.findViewById(android.R.id.message);
        if (msgView != null) {
            msgView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Single-button dialog whose theme is chosen by alternativeTheme and whose closing by back or
     * an outside tap follows cancelable.
     */
    public final void showMessageDialog(int titleRes, @NonNull String message, int positiveRes, boolean cancelable, Function0<Unit> onPositive, Boolean alternativeTheme) {
        Intrinsics.checkNotNullParameter(message, "message");
            // Null counts as false: areEqual(null, TRUE) is false, so null and FALSE both give
            // Styles.alertDialog, and only TRUE picks Styles.alertDialogAlternative.
            int themeId = Intrinsics.areEqual(alternativeTheme, Boolean.TRUE) ? Styles.alertDialogAlternative : Styles.alertDialog;

            Dialog dialog = new MaterialAlertDialogBuilder(context, themeId)
                    .setTitle(titleRes)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
    }

    /**
     * Titled two-button dialog built from resource ids, with tappable links in the message;
     * showRetryDialog and showConfirmDialog both go through it.
     */
    public final void showTitledTwoButtonDialog(int titleRes, int messageRes, int positiveRes, int negativeRes, Function0<Unit> onPositive) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context, Styles.alertDialog)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, (d, w) -> {
                    if (onPositive != null) onPositive.invoke();
                })
                .setNegativeButton(negativeRes, (d, w) -> {})
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        dialog.show();
        TextView msgView = dialog.findViewById(android.R.id.message);
        if (msgView != null) {
            msgView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Titled single-button dialog for a SpannableString message whose spans are kept and made
     * tappable; with cancelable false, only the positive button closes it.
     */
    public final void showSpannableDialog(@NonNull SpannableString message, int titleRes, int positiveRes, boolean cancelable, Function0<Unit> onPositive) {
            Intrinsics.checkNotNullParameter(message, "message");
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, Styles.alertDialog)
                    .setMessage(message)
                    .setTitle(titleRes)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
            TextView msgView = dialog.findViewById(android.R.id.message);
            if (msgView != null) msgView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Bit 0x20 of mask marks alternativeTheme as omitted; it then defaults to false.
    public static void showMessageDialogWithDefaults(AlertDialogs dialogs, int titleRes, String message, int positiveRes, boolean cancelable, Function0 onPositive, Boolean alternativeTheme, int mask, Object marker) {
        // Only this bit is read, and marker is never read. Any other bit leaves its argument as
        // passed. For example, mask 0x20 with alternativeTheme TRUE still gives the default theme.
        if ((mask & 32) != 0) {
            alternativeTheme = false;
        }
        dialogs.showMessageDialog(titleRes, message, positiveRes, cancelable, onPositive, alternativeTheme);
    }

    /**
     * Untitled single-button dialog for a plain String message.
     */
    public final void showSingleButtonDialog(@NonNull String message, int positiveRes, boolean cancelable, Function0<Unit> onPositive) {
            Intrinsics.checkNotNullParameter(message, "message");
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, Styles.alertDialog)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…  }\n            .create()");
            dialog.show();
            TextView msgView = dialog.findViewById(android.R.id.message);
            if (msgView != null) msgView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Bit 0x4 of mask marks cancelable as omitted; it then defaults to true.
    public static void showSingleButtonDialogWithDefaults(AlertDialogs dialogs, String message, int positiveRes, boolean cancelable, Function0 onPositive, int mask, Object marker) {
        // For example, mask 0x4 with cancelable false still gives a dialog that back or an outside
        // tap can close; any mask without that bit keeps the caller's value.
        if ((mask & 4) != 0) {
            cancelable = true;
        }
        dialogs.showSingleButtonDialog(message, positiveRes, cancelable, onPositive);
    }

    /**
     * Untitled counterpart of showSpannableDialog: spans kept and made tappable, one button,
     * cancelable as given.
     */
    public final void showSpannableSingleButtonDialog(@NonNull SpannableString message, int positiveRes, boolean cancelable, Function0<Unit> onPositive) {
            Intrinsics.checkNotNullParameter(message, "message");
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, Styles.alertDialog)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveRes, (d, w) -> {
                        if (onPositive != null) onPositive.invoke();
                    })
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
            dialog.show();
            TextView msgView = dialog.findViewById(android.R.id.message);
            if (msgView != null) msgView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // The full player screen's dialogs (PlayerFragment names this builder ui.DialogBuilder).

    /** A titled message whose positive button (retryRes) runs onRetry; cancel only dismisses. */
    public final void showRetryDialog(int titleRes, int messageRes, int retryRes, Function0<Unit> onRetry) {
        // Reuses the two-button layout with the platform's own Cancel string as the negative
        // label, so the message also gets tappable links.
        showTitledTwoButtonDialog(titleRes, messageRes, retryRes, android.R.string.cancel, onRetry);
    }

    /** A titled question whose positive button runs onConfirm; the negative one only dismisses. */
    public final void showConfirmDialog(int titleRes, int messageRes, int positiveRes, int negativeRes, Function0<Unit> onConfirm) {
        // Passes every argument on unchanged, so the dialog is the same one
        // showTitledTwoButtonDialog builds.
        showTitledTwoButtonDialog(titleRes, messageRes, positiveRes, negativeRes, onConfirm);
    }
}
