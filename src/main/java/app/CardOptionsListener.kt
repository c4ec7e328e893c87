package app

import org.threeten.bp.OffsetDateTime

/** What the player screen does for each row of a card's options sheet. */
interface CardOptionsListener {
    fun onLink(cardId: String)
    fun onRemove(cardId: String)
    fun onEdit(cardId: String, title: String?)
    fun onShare(cardId: String)
    fun onScanCard()
    fun onInfo(cardId: String, title: String?, updatedAt: OffsetDateTime)
}
