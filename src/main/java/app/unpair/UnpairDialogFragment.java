/*
 * Confirmation dialog for unpairing: the positive button runs the callback given at construction,
 * and the negative button only closes the dialog. An instance built without a callback is
 * dismissed in onCreate.
 */
package app.unpair;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import res.StringIds;
import res.StyleIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnpairDialogFragment extends DialogFragment {

    /**
     * Null only for instances made by the no-argument constructor.
     */
    @Nullable
    private final Function0<Unit> onUnpaired;

    public UnpairDialogFragment(@NonNull Function0<Unit> onUnpaired) {
        Intrinsics.checkNotNullParameter(onUnpaired, "onUnpaired");
        this.onUnpaired = onUnpaired;
    }

    /**
     * The form the system uses to re-create the dialog after rotation or process death. The
     * callback does not survive that, so the re-created dialog closes at once.
     */
    public UnpairDialogFragment() {
        this.onUnpaired = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissing here, before the dialog is shown in onStart, keeps the confirm button from
        // being offered when there is nothing for it to run.
        if (this.onUnpaired == null) {
            dismiss();
        }
    }

    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses this feature's own title, message and button strings; the returned dialog is handed
        // to DialogFragment, which shows and dismisses it.
        AlertDialog dialog = (new MaterialAlertDialogBuilder(this.requireContext(), StyleIds.alertDialog)).setTitle(StringIds.unpairTitle).setMessage(StringIds.unpairMessage).setPositiveButton(StringIds.unpairConfirm, (d, which) -> {
            this.onUnpaired.invoke();
        }).setNegativeButton(StringIds.unpairCancel, (d, which) -> {}).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        return dialog;
    }

}
