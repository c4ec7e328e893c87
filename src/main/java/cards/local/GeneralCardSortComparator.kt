/*
 * Sorts general cards ascending by title through compareValues; equal titles compare as 0.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

internal object GeneralCardSortComparator : Comparator<GeneralCard> {
    override fun compare(o1: GeneralCard, o2: GeneralCard) = compareValues(o1.title, o2.title)
}
