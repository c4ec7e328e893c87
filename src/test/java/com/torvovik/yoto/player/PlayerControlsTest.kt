package com.torvovik.yoto.player

import app.devices.local.DeviceLocalService
import app.mqtt.PlayerConnectionService
import app.network2.ApiClientFactory
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes
import standin.MqttBroker
import standin.MqttPlayer
import standin.PlaybackRoutes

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
        server.start()
        broker.start()
        broker.useForApp()
        PlaybackRoutes.useBroker(broker)
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        server.addDevice("player-1", "4321", "Kitchen")
        val retrofit = koin.get<ApiClientFactory>().getServerRetrofit()
        retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("device-v2/popCode/family")!!)
            .post("{\"popCode\":\"4321\",\"deviceId\":\"player-1\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val player = MqttPlayer(broker, "player-1")
        AppHostAccess.launch()

        runBlocking { koin.get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        val devices = koin.get<DeviceLocalService>()
        runBlocking { devices.fetchMyDevices() }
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
