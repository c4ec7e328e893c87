/*
 * Sorts cards by updatedAt, largest first, by comparing b to a; a null updatedAt sorts last.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.GeneralCard
import java.util.Comparator

class FamilyLastUpdatedComparator : Comparator<GeneralCard> {
    override fun compare(a: GeneralCard, b: GeneralCard): Int = compareValues(b.updatedAt, a.updatedAt)
}
