/*
 * Builds and shows a non-cancelable dialog from the Controls layout. Its text is a resource string
 * filled with the device model and app version and rendered as HTML. Each of the two buttons
 * reports to the DialogCallback first and then dismisses the dialog, and show returns the dialog
 * already visible.
 */
package app.device2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.Logger2;
import app.ui.binding.ControlsBinding;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PlayContentDialog {
    private final String deviceModel;
    private final String appVersion;
    private final String logTag = "PlayContentDialog";

    public PlayContentDialog(String deviceModel, String appVersion) {
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
    }

    /**
     * Wired to nextButton in show.
     */
    private static final void onConfirmClicked(DialogCallback callback, Dialog dialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        callback.onConfirm();
        dialog.dismiss();
    }

    /**
     * Wired to playButton in show.
     */
    private static final void onCancelClicked(DialogCallback callback, Dialog dialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        callback.onCancel();
        dialog.dismiss();
    }

    public final Dialog show(Logger2 logger, Fragment fragment, DialogCallback callback) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(callback, "callback");
        logger.log(this.logTag, "Show play content dialog");
        Dialog dialog = new Dialog(fragment.requireContext());
        ControlsBinding binding = ControlsBinding.inflate(fragment.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(fragment.layoutInflater)");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // -2 is WRAP_CONTENT for both width and height, so the window sizes itself to the
            // inflated layout.
            window.setLayout(-2, -2);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back presses and outside taps cannot close it, so the dialog closes only through
        // onConfirm or onCancel, as far as the user's own input goes.
        dialog.setCancelable(false);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(ViewIds.contentText);
        Spanned text = null;
        // From API 24 the text is contentDialogText, parsed with flags 0, which is legacy mode.
        // Older versions use a different string, contentDialogCantSeeButton, with the one-argument
        // fromHtml, so the two platform ranges show different wording.
        if (Build.VERSION.SDK_INT >= 24) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = fragment.getResources().getString(StringIds.contentDialogText);
            Intrinsics.checkNotNullExpressionValue(string, "fragment.resources.getSt\u2026ring.content_dialog_text)");
            // The string's placeholders take the device model first and the app version second; a
            // string asking for a third argument would make String.format throw.
            String string2 = String.format(string, Arrays.copyOf(new Object[]{this.deviceModel, this.appVersion}, 2));
            Intrinsics.checkNotNullExpressionValue(string2, "format(format, *args)");
            text = Html.fromHtml(string2, 0);
        } else {
            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
            String string3 = fragment.getResources().getString(StringIds.contentDialogCantSeeButton);
            Intrinsics.checkNotNullExpressionValue(string3, "fragment.resources.getSt\u2026_prepare_cant_see_button)");
            String string4 = String.format(string3, Arrays.copyOf(new Object[]{this.deviceModel, this.appVersion}, 2));
            Intrinsics.checkNotNullExpressionValue(string4, "format(format, *args)");
            text = Html.fromHtml(string4);
        }
        textView.setText(text);
        // playButton triggers onCancel and nextButton triggers onConfirm.
        binding.playButton.setOnClickListener(v -> {
            onCancelClicked(callback, dialog, v);
        });
        binding.nextButton.setOnClickListener(v2 -> {
            onConfirmClicked(callback, dialog, v2);
        });
        return dialog;
    }
}
