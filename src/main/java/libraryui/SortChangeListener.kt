package libraryui

/**
 * Told by CardSortAdapter when the preview playback changed (a track started or stopped), so the
 * shared card dialog can swap its play and stop buttons.
 */
interface SortChangeListener {
    fun onSortChanged()
}
