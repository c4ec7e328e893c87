package app.cards.sort

/**
 * What a library card row reports: a tap on a card, on the add card, or on its menu button.
 */
interface CardCallback {
    fun onAddClick()
    fun onCardClick(cardId: String)
    fun onLongClick(cardId: String)
}
