/*
 * Orders download statuses newest-downloaded first by comparing o2 to o1, so a null
 * lastDownloadedDate sorts after every dated item.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class DownloadedDateComparator : Comparator<CardDownloadStatus> {
    override fun compare(o1: CardDownloadStatus, o2: CardDownloadStatus): Int {
        return compareValues(o2.lastDownloadedDate, o1.lastDownloadedDate)
    }
}
