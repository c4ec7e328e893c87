package com.torvovik.yoto.player

import android.view.View
import app.devices.local.DeviceLocalService
import app.mqtt.PlayerConnectionService
import com.torvovik.yoto.AppHostAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.MqttBroker

/**
 * J23: with a player of the family chosen, a card's play button in the library plays it on the
 * stand-in player and opens the full player screen, which shows the state the player publishes
 * over MQTT; the screen's pause, play, repeat and stop buttons reach the player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val server = BackendServer()
    private val broker = MqttBroker()
    private val koin get() = GlobalContext.get()

    @After
    fun stop() {
        koin.get<PlayerConnectionService>().disconnect()
        broker.stop()
        server.stop()
        stopKoin()
    }

    @Test
    fun playerScreenControlsThePlayer() {
        val player = PlayerServiceHost.signedInWithPlayer(server, broker)
        // the device picker's choice (MiniPlayerTest)
        koin.get<DeviceLocalService>().selectDevice("player-1")

        val views = PlayerServiceHost.views(PlayerServiceHost.openPlayer(PlayerServiceHost.shell, "Moon Stories"))
        AppHostAccess.waitFor { player.playbackStatus == "playing" && views.trackTitle.text?.toString() == "Full Moon" }
        views.pauseButton.performClick()
        AppHostAccess.waitFor { player.playbackStatus == "paused" && views.pausedOverlay.visibility == View.VISIBLE }
        views.playButton.performClick()
        AppHostAccess.waitFor { player.playbackStatus == "playing" && views.pausedOverlay.visibility == View.GONE }
        views.loopCheckBox.isChecked = true
        AppHostAccess.waitFor { player.repeatAll }
        views.stopButton.performClick()
        AppHostAccess.waitFor { player.playbackStatus == "stopped" }
        assertEquals("player-1", koin.get<DeviceLocalService>().selectedDeviceId)
    }
}
