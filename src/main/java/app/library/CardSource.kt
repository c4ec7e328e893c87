package app.library

import org.threeten.bp.OffsetDateTime

/**
 * What the card menu sheet (DialogService.showBottomSheetDialog) asks its screen to do with the
 * card it was opened for.
 */
interface CardSource {
    fun view(cardId: String, cardTitle: String)
    fun scan()
    fun edit(cardId: String)
    fun share(cardId: String, cardTitle: String, cardUpdatedAt: OffsetDateTime)
    fun remove(cardId: String)
    fun delete(cardId: String)
}
