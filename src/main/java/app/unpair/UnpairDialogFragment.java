package app.unpair;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.unpair.res.StringIds;
import app.unpair.res.StyleIds;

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
        AlertDialog dialog = (new MaterialAlertDialogBuilder(this.F1(), StyleIds.alertDialog)).D(StringIds.unpairTitle).u(StringIds.unpairMessage).setPositiveButton(StringIds.unpairConfirm, (d, which) -> {
            this.onUnpaired.invoke();
        }).setNegativeButton(StringIds.unpairCancel, (d, which) -> {}).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        return dialog;
    }

}
