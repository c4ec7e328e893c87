/*
 * Sorts card groups ascending by order read as an integer, so "2" comes before "10"; non-numeric
 * text makes toInt throw.
 */
package cards.local

import com.torvovik.yoto.datamodels.CardGroup

object CardGroupIndexComparator : Comparator<CardGroup> {
    // A missing or empty order counts as 0.
    override fun compare(o1: CardGroup, o2: CardGroup) =
        compareValues(
            o1.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0,
            o2.order.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
        )
}
