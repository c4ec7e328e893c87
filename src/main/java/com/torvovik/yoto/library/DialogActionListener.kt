package com.torvovik.yoto.library

import app.library.model.CardCategory
import app.search.SearchPanel

/**
 * Refreshes the cards of the given category when the dialog action is taken, and the icon colors on either action.
 */
class DialogActionListener(private val category: CardCategory, private val fragment: MyLibraryFragment) : SearchPanel {
    override fun show() {
        // Only owned and created categories reload cards; other categories only recolor icons.
        when (category) {
            // If the helper is null, the reload is skipped, but the icons are still refreshed.
            CardCategory.owned -> fragment.cardsHelper?.submitCards(fragment.viewModel.getFreeCardsList(), false)
            CardCategory.created -> fragment.cardRepository?.setCards(fragment.viewModel.buildLibrarySections())
            else -> {
            }
        }

        fragment.refreshIconColors()
    }

    override fun dismiss() {
        fragment.refreshIconColors()
    }

}
