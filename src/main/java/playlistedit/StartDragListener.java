package playlistedit;

import androidx.recyclerview.widget.RecyclerView;

/** Starts dragging a row of a list (the playlist editor's chapter list). */
public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
