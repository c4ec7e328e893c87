package com.torvovik.yoto.player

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
 * J23: with a player of the family chosen, the player screen's view model (the app's Koin graph)
 * plays the card on the stand-in player and pauses, resumes, sets the volume and repeat-all and
 * stops it there; the player's published state comes back as the screen's player event.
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
        val devices = koin.get<DeviceLocalService>()
        devices.selectDevice("player-1")
        val screen = koin.get<PlayerViewModel>()
        screen.reconnectMqtt()

        screen.transferPlayFromPhoneToPlayer(0)
        AppHostAccess.waitFor { screen.getPlayerEvent().value?.cardId == "moon1" }
        assertEquals("playing", player.playbackStatus)
        screen.pauseCardOnPlayer()
        AppHostAccess.waitFor { screen.getPlayerEvent().value?.playbackStatus == "paused" }
        screen.resumeCardOnPlayer()
        AppHostAccess.waitFor { player.playbackStatus == "playing" }
        // the screen sends its volume level 4 (of 16) as 25 on the command's 0..100 scale
        screen.getPlayerEvent().value!!.volume = 4
        screen.updateVolumeOnPlayer()
        AppHostAccess.waitFor { screen.getPlayerEvent().value?.volume == 4 && player.volume == 4 }
        screen.updatePlayerRepeatAllConfig(true)
        AppHostAccess.waitFor { player.repeatAll }
        screen.stopCardOnPlayer()
        AppHostAccess.waitFor { screen.getPlayerEvent().value?.playbackStatus == "stopped" }
    }
}
