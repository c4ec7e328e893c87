package app.androidauto

import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.GeneralCard

/*
 * The card lists of the car's browse tree, read from the app's card store (the family library and
 * the free cards): the published cards, the cards a user made, and the radio stations.
 */

/** The family library's published cards, without podcasts and radio (the car's "my cards"). */
fun CardLocalService.getYotoCards(): List<GeneralCard> =
    topLevelCards.value.orEmpty().map { it.card }.filter {
        it.userId == "yoto" && it.metadata.category != "podcast" && it.metadata.category != "radio"
    }

/** The family library's cards made by its users (make your own), without podcasts. */
fun CardLocalService.getLibraryCards(): List<GeneralCard> =
    topLevelCards.value.orEmpty().map { it.card }.filter { it.userId != "yoto" && it.metadata.category != "podcast" }

/** The radio stations in the family library and the free cards, each once. */
fun CardLocalService.getRadioCards(): List<GeneralCard> =
    (topLevelCards.value.orEmpty().map { it.card } + generalCards.value.orEmpty())
        .filter { it.metadata.category == "radio" }.distinctBy { it.cardId }
