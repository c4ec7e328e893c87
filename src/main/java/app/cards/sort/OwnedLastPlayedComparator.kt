/*
 * Sorts top-level cards by lastPlayedAt, largest first, because b is compared to a; nulls sort
 * last.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.TopLevelCard
import java.util.Comparator

class OwnedLastPlayedComparator : Comparator<TopLevelCard> {
    override fun compare(a: TopLevelCard, b: TopLevelCard): Int = compareValues(b.lastPlayedAt, a.lastPlayedAt)
}
