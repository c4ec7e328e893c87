/*
 * Orders card groups ascending by numeric order value; an order such as "abc" fails in toInt with
 * NumberFormatException.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardGroup

object CardGroupOrderComparator : Comparator<CardGroup> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardGroup, o2: CardGroup) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
