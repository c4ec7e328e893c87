/*
 * Compares card list cards by integer order; a null order reads as 0, so it sorts before "1" and
 * after "-1".
 */
package cards.local

import com.torvovik.yoto.datamodels.CardListCard

object CardListCardNumberComparator : Comparator<CardListCard> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardListCard, o2: CardListCard) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
