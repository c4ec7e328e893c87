/*
 * Dialog listener whose confirm asks the view model to verify the user's email. Cancel does
 * nothing.
 */
package com.torvovik.yoto.player

import app.library.ActionListener

class PlayerConnectedCallback(private val fragment: PlayerFragment) : ActionListener {

    override fun onConfirm() {
        viewModelOf(fragment).verifyUserEmail()
    }

    override fun onCancel() {

    }
}
