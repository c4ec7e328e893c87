/*
 * Routes a tap on the swipe-revealed delete button to the adapter of the swiped row, deleting the
 * item at the position the button recorded when it was drawn.
 */
package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeButtonViewHolderListener implements SwipeToDeleteCallback.SwipeButtonListener {
	final RecyclerView.ViewHolder viewHolder;

	SwipeButtonViewHolderListener(RecyclerView.ViewHolder viewHolder2) {
		viewHolder = viewHolder2;
	}

	@Override 
	public void onClick(int position) {
		RecyclerView.Adapter adapter = viewHolder.getBindingAdapter();
		if (adapter != null) {
			((RecordingListAdapter) adapter).deleteRecording(position);
		}

	}
}
