package app.cards.sort

/**
 * What a content-list card row reports: a tap on a card, on the add card, or on its menu button.
 */
interface CardListCallback {
    fun onAddClick()
    fun onCardClick(cardId: String)
    fun onLongClick(cardId: String)
}
