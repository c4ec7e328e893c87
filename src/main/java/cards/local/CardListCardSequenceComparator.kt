/*
 * Sorts card list cards by order parsed as an integer; two cards with equal orders compare as 0
 * and keep no defined relation.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardListCard

object CardListCardSequenceComparator : Comparator<CardListCard> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardListCard, o2: CardListCard) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
