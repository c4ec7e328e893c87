/*
 * Orders card list cards ascending by numeric order; text that is not a valid Int makes toInt
 * throw during the sort.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardListCard

object CardListCardOrderComparator : Comparator<CardListCard> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardListCard, o2: CardListCard) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
