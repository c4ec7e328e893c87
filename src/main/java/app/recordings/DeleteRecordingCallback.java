/*
 * Receives the (success, error resource) result of deleting one recording and reports it on
 * RecordingsFragment. On success it refreshes the list adapter and shows the deleted message. On
 * failure it shows the given error resource, or ErrorCodes.DEFAULT_ERROR when none is given.
 */
package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.voice.ErrorCodes;

final class DeleteRecordingCallback extends Lambda implements Function2 {
    final RecordingsFragment fragment;

    DeleteRecordingCallback(RecordingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The arguments are cast and unboxed, so a null success flag throws a NullPointerException
        // here.
        onDeleteRecordingResult((Boolean) obj, (Integer) obj2);
        return Unit.INSTANCE;
    }

    public final void onDeleteRecordingResult(boolean success, Integer errorRes) {
        if (success) {
            // The adapter is null after onDestroyView, so a result that arrives once the view is
            // gone only skips the refresh.
            RecyclerView.Adapter adapter = RecordingsFragment.getAdapter(this.fragment);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            RecordingsFragment recordingsFragment = this.fragment;
            String string = recordingsFragment.requireContext().getString(ErrorCodes.RECORDING_DELETED_TOAST);
            Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026_toast_recording_deleted)");
            RecordingsFragment.handleToast(recordingsFragment, string);
        } else if (!success) {
            RecordingsFragment.handleToastRes(this.fragment, errorRes != null ? errorRes.intValue() : ErrorCodes.DEFAULT_ERROR);
        }
    }
}
