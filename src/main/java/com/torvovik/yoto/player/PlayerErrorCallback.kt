package com.torvovik.yoto.player

/**
 * Player error messages passed here are discarded; nothing is shown or logged.
 */
class PlayerErrorCallback(private val fragment: PlayerFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        onError(p1)
    }

    private fun onError(error: String) {
        // The error is not shown to the user
    }
}
