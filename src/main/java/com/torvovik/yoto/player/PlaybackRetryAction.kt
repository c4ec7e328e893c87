/*
 * Retry callback that, on each invocation, re-runs the card availability check on the fragment for
 * the stored card id.
 */
package com.torvovik.yoto.player

class PlaybackRetryAction(private val fragment: PlayerFragment,
                          private val cardId: String) : () -> Unit {

    override fun invoke() {
        onRetry()
    }

    private fun onRetry() {
        ensureCardAvailableOf(fragment, cardId)
    }
}
