/*
 * Orders general cards ascending by title; compareValues ranks a null title first.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

internal object GeneralCardKeyComparator : Comparator<GeneralCard> {
    override fun compare(o1: GeneralCard, o2: GeneralCard) = compareValues(o1.title, o2.title)
}
