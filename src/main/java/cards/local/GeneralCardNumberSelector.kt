/*
 * Gives the metadata order as an Int key; null stays null, non-numeric text throws.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

private object GeneralCardNumberSelector : Function1<GeneralCard, Comparable<*>?> {
    override fun invoke(it: GeneralCard): Comparable<*>? = it.metadata.order?.toInt()
}
