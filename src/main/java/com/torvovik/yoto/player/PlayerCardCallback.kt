/*
 * Dialog listener bound to a single card: cancelling requests that card's share link, and
 * confirming does nothing.
 */
package com.torvovik.yoto.player

import com.torvovik.yoto.datamodels.Card
import app.library.ActionListener

class PlayerCardCallback(private val fragment: PlayerFragment, private val card: Card) : ActionListener {

    override fun onConfirm() {

    }

    override fun onCancel() {
        viewModelOf(fragment).getShareCardLink(card)
    }
}
