/*
 * Hooks for binding, recycling and moving ItemListAdapter item view holders.
 */
package app.media;

public interface ItemEventListener {
    void onBindItem(ItemListAdapter.ItemViewHolder itemViewHolder, int position);

    void onItemRecycled(ItemListAdapter.ItemViewHolder itemHolder);

    void onItemMoved(int fromPosition, int toPosition);
}
