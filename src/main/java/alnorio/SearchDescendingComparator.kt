/*
 * Used for the "Z-A" sort of queued downloads; it orders by title descending by swapping the
 * arguments to compareValues.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class SearchDescendingComparator : Comparator<CardDownloadStatus> {
    override fun compare(p0: CardDownloadStatus, p1: CardDownloadStatus): Int {
        return compareValues(p1.title, p0.title)
    }
}
