package library

import app.analytics.Logger2
import com.torvovik.yoto.datamodels.Card

/**
 * Steps through a card's tracks in chapter order for a player that plays the card: the track
 * after or before the given chapter and track. At either end of the card the position stays
 * where it is.
 */
class LibraryCache(private val logger: Logger2) {
    private val tag = "LibraryCache"

    data class Position(val chapterKey: String, val trackKey: String)

    private fun positions(card: Card?): List<Position> =
        card?.content?.chapters?.flatMap { chapter -> chapter.tracks.map { Position(chapter.key, it.key) } } ?: emptyList()

    fun getNextTrack(card: Card?, chapterKey: String, trackKey: String): Position {
        val all = positions(card)
        val index = all.indexOf(Position(chapterKey, trackKey))
        val next = if (index >= 0 && index + 1 < all.size) all[index + 1] else Position(chapterKey, trackKey)
        logger.log(tag, "Next track after $chapterKey/$trackKey: ${next.chapterKey}/${next.trackKey}")
        return next
    }

    fun getPreviousTrack(card: Card?, chapterKey: String, trackKey: String): Position {
        val all = positions(card)
        val index = all.indexOf(Position(chapterKey, trackKey))
        val previous = if (index > 0) all[index - 1] else Position(chapterKey, trackKey)
        logger.log(tag, "Previous track before $chapterKey/$trackKey: ${previous.chapterKey}/${previous.trackKey}")
        return previous
    }
}
