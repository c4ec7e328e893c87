/*
 * Dialog listener whose cancel action requests a share link for the player's card when a player is
 * selected, otherwise for the current card. Confirm does nothing.
 */
package com.torvovik.yoto.player

import app.library.ActionListener

class PlaybackCardResolver(private val fragment: PlayerFragment) : ActionListener {

    override fun onConfirm() {
    }

    override fun onCancel() {
        if (viewModelOf(fragment).isPlayerSelected()) viewModelOf(fragment).getShareCardLink(viewModelOf(fragment).playerCard.value)
        else viewModelOf(fragment).getShareCardLink(viewModelOf(fragment).currentCard.value)
    }
}
