/*
 * Compares card groups by their integer order, so a group with order "3" sorts after one with null
 * order, which reads as 0.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardGroup

object CardGroupNumberComparator : Comparator<CardGroup> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardGroup, o2: CardGroup) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
