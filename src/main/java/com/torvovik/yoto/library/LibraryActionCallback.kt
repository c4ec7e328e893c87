package com.torvovik.yoto.library

/**
 * Callback that opens the card with the stored id in the fragment.
 */
class LibraryActionCallback(private val fragment: MyLibraryFragment, private val cardId: String) : () -> Unit {

    override fun invoke() { invokeLibraryAction() }

    /**
     * Public so it can be called directly as well as through invoke.
     */
    fun invokeLibraryAction() { fragment.openCard(cardId) }
}
