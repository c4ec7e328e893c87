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
 * J24: the mini player hands what the phone plays to a player of the family: with the player
 * chosen as the playback device, the card goes on at the phone's chapter and track on the stand-in
 * player, and the player's events come back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class HandToPlayerTest {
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
    fun phoneCardGoesOnToTheChosenPlayer() {
        val player = PlayerServiceHost.signedInWithPlayer(server, broker)
        val devices = koin.get<DeviceLocalService>()
        val miniPlayer = koin.get<MinimisedPlayerViewModel>()
        // the device picker's choice
        devices.selectDevice("player-1")
        koin.get<PlayerConnectionService>().subscribeToPlayerEvents("player-1")

        miniPlayer.transferPlayFromPhoneToPlayer(30)
        AppHostAccess.waitFor { player.cardId == "moon1" }
        assertEquals("playing", player.playbackStatus)
        assertEquals("01", player.chapterKey)
        AppHostAccess.waitFor { miniPlayer.playerEvents.value?.cardId == "moon1" }
    }
}
