/*
 * Used when the stored sort value matches no known option; it orders by title ascending in natural
 * String order.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class FallbackTitleComparator : Comparator<CardDownloadStatus> {
    override fun compare(p0: CardDownloadStatus, p1: CardDownloadStatus): Int {
        return compareValues(p0.title, p1.title)
    }
}
