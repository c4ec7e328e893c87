/*
 * A single-method callback that receives a RecyclerView view holder.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewRecycleListener {
    void onRecycled(RecyclerView.ViewHolder holder);
}
