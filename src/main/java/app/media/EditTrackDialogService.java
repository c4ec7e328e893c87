/*
 * Shows a bottom sheet of four buttons for editing one chapter and routes each button to a
 * ChapterCallback method. Every button closes the sheet, after the callback returns where there is
 * one. The sheet uses the fragment's context and layout inflater, so the fragment must be attached
 * when showEditTrackDialog runs. Each call writes one log entry under the fixed tag.
 */
package app.media;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.analytics.Logger2;
import app.databinding3.ButtonsBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvovik.yoto.datamodels.Chapter;

import kotlin.jvm.internal.Intrinsics;

public final class EditTrackDialogService {

    private final Fragment fragment;
    private final Logger2 logger;
    private final String tag = "EditTrackDialogService";

    public EditTrackDialogService(Fragment fragment, Logger2 logger) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.fragment = fragment;
        this.logger = logger;
    }

    /**
     * Handlers take the captured values as arguments. The callback runs before dismiss, so it acts
     * while the sheet is still showing.
     */
    private static final void onRenameClicked(ChapterCallback callback, BottomSheetDialog bottomSheetDialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        callback.onDismiss();
        bottomSheetDialog.dismiss();
    }

    private static final void onRemoveClicked(ChapterCallback callback, BottomSheetDialog bottomSheetDialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        callback.onRefresh();
        bottomSheetDialog.dismiss();
    }

    /**
     * Passes the chapter captured when the sheet was shown, not one read at click time.
     */
    private static final void onChapterSelected(ChapterCallback callback, Chapter chapter, BottomSheetDialog bottomSheetDialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(chapter, "$chapter");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        callback.onChapterSelected(chapter);
        bottomSheetDialog.dismiss();
    }

    private static final void onCancelClicked(BottomSheetDialog bottomSheetDialog, View it) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        bottomSheetDialog.dismiss();
    }

    public final void showEditTrackDialog(final Chapter chapter, final ChapterCallback callback) {
        Intrinsics.checkNotNullParameter(chapter, "chapter");
        Intrinsics.checkNotNullParameter(callback, "callback");
        logger.log(this.tag, "Viewing dialog: showEditTrackDialogService");
        // requireContext throws if the fragment is not attached.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        ButtonsBinding inflate = ButtonsBinding.inflate(this.fragment.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(fragment.layoutInflater)");

        bottomSheetDialog.setContentView(inflate.getRoot());
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout paints a background behind
            // the sheet.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        bottomSheetDialog.show();
        // The fourth button goes through onDismiss. In ChapterMenuCallback, that focuses the row's
        // input and shows the keyboard.
        inflate.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditTrackDialogService.onRenameClicked(callback, bottomSheetDialog, view);
            }
        });
        // The third button goes through onRefresh. In ChapterMenuCallback, that reports the row
        // for removal.
        inflate.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditTrackDialogService.onRemoveClicked(callback, bottomSheetDialog, view);
            }
        });
        inflate.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditTrackDialogService.onChapterSelected(callback, chapter, bottomSheetDialog, view);
            }
        });
        // The first button only closes the sheet and calls nothing on the callback.
        inflate.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditTrackDialogService.onCancelClicked(bottomSheetDialog, view);
            }
        });
    }
}
