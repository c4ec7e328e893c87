/*
 * Ranks general cards ascending by title, any null title ahead of the others.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

internal object GeneralCardRankComparator : Comparator<GeneralCard> {
    override fun compare(a: GeneralCard, b: GeneralCard) = compareValues(a.title, b.title)

}
