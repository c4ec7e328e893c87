/*
 * Sorts card list cards ascending by order parsed as Int, so "9" precedes "12" even though text
 * comparison would not.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardListCard

object CardListCardIndexComparator : Comparator<CardListCard> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardListCard, o2: CardListCard) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
