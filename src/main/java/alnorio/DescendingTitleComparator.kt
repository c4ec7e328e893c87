/*
 * Orders download statuses by title in descending order by swapping the arguments to
 * compareValues; a null title sorts last.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class DescendingTitleComparator : Comparator<CardDownloadStatus> {
    override fun compare(o1: CardDownloadStatus, o2: CardDownloadStatus): Int {
        return compareValues(o2.title, o1.title)
    }
}
