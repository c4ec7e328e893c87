/*
 * Handles the (success, error resource) result of a rename. Success only refreshes the adapter,
 * with no message. Failure shows the error resource, or ErrorCodes.DEFAULT_ERROR when none is
 * given.
 */
package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.voice.ErrorCodes;

final class RenameRecordingCallback extends Lambda implements Function2 {
    final RecordingsFragment fragment;

    RenameRecordingCallback(RecordingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting and unboxing mean a null success flag throws a NullPointerException before
        // either branch runs.
        onRenameRecordingResult((Boolean) obj, (Integer) obj2);
        return Unit.INSTANCE;
    }

    public final void onRenameRecordingResult(boolean success, Integer errorRes) {
        if (success) {
            RecyclerView.Adapter adapter = RecordingsFragment.getAdapter(this.fragment);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (!success) {
            RecordingsFragment.handleToastRes(this.fragment, errorRes != null ? errorRes.intValue() : ErrorCodes.DEFAULT_ERROR);
        }
    }
}
