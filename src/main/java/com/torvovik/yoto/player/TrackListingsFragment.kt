package com.torvovik.yoto.player

import android.os.Handler
import app.library.ActionListener
import app.library.PlayerEventListener

/**
 * Confirming asks the view model to verify the user's email; cancelling does nothing.
 */
private class PlaybackPlayListener(private val fragment: TrackListingsFragment) : ActionListener {
    override fun onConfirm() {
        fragment.viewModel.verifyUserEmail()
    }

    override fun onCancel() {}
}

/**
 * The roles are the reverse of PlaybackPlayListener: cancelling fetches the share card link and
 * confirming does nothing.
 */
private class PlaybackPauseListener(private val fragment: TrackListingsFragment) : ActionListener {
    override fun onCancel() {
        fragment.viewModel.getShareCardLink()
    }

    override fun onConfirm() {}
}

private class DevicePickerListener(private val fragment: TrackListingsFragment) :
    PlayerEventListener {
    override fun onStarted() {
        if (fragment.viewModel.isPlayerAvailable) {
            fragment.onPlaybackSync()
        }
        fragment.viewModel.analytics.trackEvent("DevicePicker", mapOf("screen" to "TrackListings"))
    }

    override fun onStopped() {
        fragment.viewModel.updateSelectedDevice()
        fragment.viewModel.analytics.trackEvent("DevicePicker", mapOf("screen" to "TrackListings"))
        // Runs 600 ms later on the calling thread's looper, and only changes controls and the
        // status bar if fragment.m0() is true at that point.
        Handler().postDelayed({ refreshAfterDelay(fragment) }, 600)
    }

    private fun refreshAfterDelay(fragment: TrackListingsFragment) {
        if (!fragment.m0()) return
        fragment.hideControls()
        fragment.updateStatusBarColor()
    }
}

private class TrackLoadAction(
    private val fragment: TrackListingsFragment,
    private val trackTitle: String
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.promptPlayAccess(trackTitle)
    }
}
