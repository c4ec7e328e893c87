/*
 * Sorts top-level cards by createdAt, largest first, comparing b to a; nulls go last.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.TopLevelCard
import java.util.Comparator

class FreeLastAddedComparator : Comparator<TopLevelCard> {
    override fun compare(a: TopLevelCard, b: TopLevelCard): Int = compareValues(b.createdAt, a.createdAt)
}
