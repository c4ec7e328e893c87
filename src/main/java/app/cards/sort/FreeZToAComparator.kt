/*
 * Sorts by title, Z to A, by passing b's title before a's.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.GeneralCard
import java.util.Comparator

class FreeZToAComparator : Comparator<GeneralCard> {
    override fun compare(a: GeneralCard, b: GeneralCard): Int = compareValues(b.title, a.title)
}
