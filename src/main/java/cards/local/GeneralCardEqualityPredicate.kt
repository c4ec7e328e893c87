/*
 * Matches any card whose cardId equals the captured card's cardId, ignoring all other fields.
 */
package cards.local

import com.torvovik.yoto.datamodels.GeneralCard

internal class GeneralCardEqualityPredicate(private val card: GeneralCard) : Function1<GeneralCard, Boolean> {
    override fun invoke(it: GeneralCard) = it.cardId == card.cardId
}
