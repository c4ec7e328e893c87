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
        server.start()
        broker.start()
        broker.useForApp()
        PlaybackRoutes.useBroker(broker)
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        server.addDevice("player-1", "4321", "Kitchen")
        // the player joins the family (its set-up step), through the app's signed-in server client
        val retrofit = koin.get<ApiClientFactory>().getServerRetrofit()
        retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("device-v2/popCode/family")!!)
            .post("{\"popCode\":\"4321\",\"deviceId\":\"player-1\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val player = MqttPlayer(broker, "player-1")
        AppHostAccess.launch()

        runBlocking { koin.get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        val devices = koin.get<DeviceLocalService>()
        runBlocking { devices.fetchMyDevices() }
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
