/*
 * Lets a RecyclerView list be reordered by vertical dragging only, forwarding each move to the
 * ItemEventListener. Swiping and long-press drag are both turned off, so a drag starts only when
 * startDrag is called on the ItemTouchHelper.
 */
package app.media

import android.annotation.SuppressLint
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ClickableViewAccessibility")
class TrackReorderTouchCallback(private val callback: ItemEventListener) :
    ItemTouchHelper.Callback() {

    /**
     * Holds the adapter position where the current drag began, or -1 if unknown; clearView passes
     * it to onBindItem.
     */
    private var dragFromPosition = -1

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    /**
     * This runs for each swap during a drag, with the item's current and target positions rather
     * than its start position; returning true tells ItemTouchHelper the move was done.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        callback.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragFromPosition = viewHolder?.adapterPosition ?: -1
            // Both casts assume every holder is an ItemListAdapter.ItemViewHolder; any other type
            // throws ClassCastException.
            callback.onItemRecycled(viewHolder as ItemListAdapter.ItemViewHolder)
        }
    }

    /**
     * Runs when the drag ends, handing over the holder and the start position recorded in
     * onSelectedChanged.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        callback.onBindItem(viewHolder as ItemListAdapter.ItemViewHolder, dragFromPosition)
    }

}
