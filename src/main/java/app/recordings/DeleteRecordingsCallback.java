/*
 * Reports the result of deleting several recordings on RecordingsFragment. On success it refreshes
 * the adapter and shows a message whose count is the size of the list captured at construction. On
 * failure it shows the supplied error resource or ErrorCodes.DEFAULT_ERROR.
 */
package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import recording.Recording;

import app.voice.ErrorCodes;

final class DeleteRecordingsCallback extends Lambda implements Function2 {
    final RecordingsFragment fragment;
    /**
     * The list the user confirmed for deletion; only its size is read, to fill in the count in the
     * message.
     */
    final List<Recording> recordings;

    DeleteRecordingsCallback(RecordingsFragment fragment, List<Recording> list) {
        super(2);
        this.fragment = fragment;
        this.recordings = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Cast and unboxed like the single-delete callback, so a null success flag throws before
        // either branch runs.
        onDeleteRecordingsResult((Boolean) obj, (Integer) obj2);
        return Unit.INSTANCE;
    }

    public final void onDeleteRecordingsResult(boolean success, Integer errorRes) {
        if (success) {
            RecyclerView.Adapter adapter = RecordingsFragment.getAdapter(this.fragment);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            RecordingsFragment recordingsFragment = this.fragment;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = recordingsFragment.requireContext().getString(ErrorCodes.RECORDINGS_DELETED_TOAST);
            Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026toast_recordings_deleted)");
            // The count comes from the captured list, not from the data after deletion. For
            // example, deleting 3 selected recordings formats the template with 3.
            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.recordings.size())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            RecordingsFragment.handleToast(recordingsFragment, format);
        } else if (!success) {
            // A null errorRes falls back to the generic error string resource.
            RecordingsFragment.handleToastRes(this.fragment, errorRes != null ? errorRes.intValue() : ErrorCodes.DEFAULT_ERROR);
        }
    }
}
