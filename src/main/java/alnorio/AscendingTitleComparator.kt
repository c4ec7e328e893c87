/*
 * Orders download statuses by title in ascending natural String order, so uppercase letters sort
 * before lowercase and a null title sorts first.
 */
package alnorio

import com.torvovik.yoto.datamodels.CardDownloadStatus
import java.util.Comparator

class AscendingTitleComparator : Comparator<CardDownloadStatus> {
    override fun compare(o1: CardDownloadStatus, o2: CardDownloadStatus): Int {
        return compareValues(o1.title, o2.title)
    }
}
