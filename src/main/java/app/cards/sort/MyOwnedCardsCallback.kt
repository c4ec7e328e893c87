package app.cards.sort

/**
 * Callback of the owned cards page (CardAdapter in paged mode): besides opening and playing a card,
 * its first tile asks to scan a card.
 */
interface MyOwnedCardsCallback : CardActionListener {
    fun onScanRequested()
}
