package app.cards.sort

/**
 * What a card in a headed card list reports: a tap on the card or on its menu button.
 */
interface CardActionListener {
    fun onCardClick(cardId: String)
    fun onLongClick(cardId: String)
}
