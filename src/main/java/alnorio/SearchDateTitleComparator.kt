/*
 * Used for the "Downloaded Date" sort of queued downloads, yet it orders by title ascending, not
 * by date.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class SearchDateTitleComparator : Comparator<CardDownloadStatus> {
    override fun compare(p0: CardDownloadStatus, p1: CardDownloadStatus): Int {
        return compareValues(p0.title, p1.title)
    }
}
