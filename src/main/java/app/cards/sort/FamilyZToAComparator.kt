/*
 * Sorts by title, Z to A: the first argument binds to b, so compareValues(a, b) reverses the
 * order.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.GeneralCard
import java.util.Comparator

class FamilyZToAComparator : Comparator<GeneralCard> {
    override fun compare(b: GeneralCard, a: GeneralCard): Int = compareValues(a.title, b.title)
}
