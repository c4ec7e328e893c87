/*
 * Sorts cards by title, A to Z; a null title sorts first.
 */
package app.cards.sort

import com.torvovik.yoto.datamodels.GeneralCard
import java.util.Comparator

class OwnedAToZComparator : Comparator<GeneralCard> {
    override fun compare(a: GeneralCard, b: GeneralCard): Int = compareValues(a.title, b.title)
}
