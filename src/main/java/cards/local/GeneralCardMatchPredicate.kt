/*
 * Returns true for a card sharing the cardId of the card given at construction.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

internal class GeneralCardMatchPredicate(private val card: GeneralCard) : Function1<GeneralCard, Boolean> {
    override fun invoke(it: GeneralCard) = it.cardId == card.cardId
}
