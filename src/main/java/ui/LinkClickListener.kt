package ui

import app.ui.dialogs.ConfirmListener

/** The link tap callback the screens pass to LinkTextBuilder: a ConfirmListener run by the tapped link. */
interface LinkClickListener : ConfirmListener {
    fun onClick()

    override fun onConfirmed() = onClick()
}
