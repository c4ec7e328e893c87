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

/**
 * Confirmation dialog for unpairing. onUnpaired runs only when the positive button is pressed. The
 * negative button has an empty handler, so it just closes the dialog.
 */
public final class UnpairDialogFragment extends DialogFragment {

    @NonNull
    private final Function0<Unit> onUnpaired;

    public UnpairDialogFragment(@NonNull Function0<Unit> onUnpaired) {
        // Fails fast on a null callback, at construction rather than later at click time.
        Intrinsics.checkNotNullParameter(onUnpaired, "onUnpaired");
        this.onUnpaired = onUnpaired;
    }

    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = (new MaterialAlertDialogBuilder(this.requireContext(), StyleIds.alertDialog)).setTitle(StringIds.unpairTitle).setMessage(StringIds.unpairMessage).setPositiveButton(StringIds.unpairConfirm, (d, which) -> {
            this.onUnpaired.invoke();
        }).setNegativeButton(StringIds.unpairCancel, (d, which) -> {}).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        return dialog;
    }

}
