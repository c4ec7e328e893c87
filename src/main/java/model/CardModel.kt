package model

import app.library.model.MediaCardsKt
import com.torvovik.yoto.datamodels.Card

/*
 * What kind of content a card holds, read from its metadata and content (the player screens'
 * card checks).
 */

/** A card the company publishes (its catalogue), not one a family made. */
fun Card.isCatalogueCard(): Boolean = userId == "yoto"

fun Card.isNotUserCreated(): Boolean = MediaCardsKt.isNotUserCreated(this)

/** A card a family made itself (make-your-own). */
fun Card.isMyo(): Boolean = content.isUserCreated

/** A card of the user's own making, which the family owns rather than holds a copy of. */
fun Card.isOwned(): Boolean = isMyo()

/** The card's cover artwork URL ("" without one). */
fun Card.artworkUrl(): String = MediaCardsKt.getCoverUrl(this)

fun Card.isPodcast(): Boolean = MediaCardsKt.isPodcast(this)

fun Card.isRadio(): Boolean = MediaCardsKt.isRadio(this)

/** A podcast that does not come from the company's own catalogue. */
fun Card.isThirdPartyPodcast(): Boolean = MediaCardsKt.isExternalPodcast(this)

/** Sleep content: the card's category is sleep. */
fun Card.isSleepContent(): Boolean = metadata.category == "sleep"

/** A card with at least one track to play can be stopped by a sleep timer. */
fun Card.supportsSleepTimer(): Boolean = content.chapters.any { it.tracks.isNotEmpty() }
