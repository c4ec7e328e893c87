/*
 * Yields each card's title as the sort key for selector-based sorting.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

private object GeneralCardKeySelector : Function1<GeneralCard, Comparable<*>?> {
    override fun invoke(it: GeneralCard): Comparable<*>? = it.title
}
