/*
 * Reacts to the device picker's start and stop events on the player screen by driving
 * PlayerFragment through package-level helpers and its view model. On start it stops and saves
 * only when a player is selected. On stop it refreshes the card art, reapplies the playback state
 * and hides the controls after 600 ms.
 */
package com.torvovik.yoto.player

import android.os.Handler
import android.view.View
import app.library.PlayerEventListener

/**
 * Listener for the device picker opened from the player screen
 */
class DevicePickerListener(private val fragment: PlayerFragment, private val view: View) : PlayerEventListener {

    override fun onStarted() {
        if (viewModelOf(fragment).isPlayerSelected()) {
            stopAndSaveOf(fragment)
            viewModelOf(fragment).analytics.logEvent("DevicePicker", mapOf("screen" to "MaxiPlayer"))
        }
    }

    override fun onStopped() {
        viewModelOf(fragment).updateCardDrawable()
        viewModelOf(fragment).analytics.logEvent("DevicePicker", mapOf("screen" to "MaxiPlayer"))

        applyPlaybackStateOf(fragment, getMediaController(fragment).b())
        Handler().postDelayed({
            hideControlsOf(fragment)
        }, 600L)
    }
}
