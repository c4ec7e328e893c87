/*
 * Used for the "A-Z" sort of queued downloads; it orders by title ascending, and a null title
 * sorts first.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class SearchAscendingComparator : Comparator<CardDownloadStatus> {
    override fun compare(p0: CardDownloadStatus, p1: CardDownloadStatus): Int {
        return compareValues(p0.title, p1.title)
    }
}
