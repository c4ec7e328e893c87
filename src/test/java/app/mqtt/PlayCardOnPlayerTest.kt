package app.mqtt

import app.devices.local.DeviceLocalService
import app.library.model.TextHolder
import app.network2.ApiClientFactory
import app.player.PlayerConfigRepository
import com.torvovik.yoto.datamodels.PlayerRepeatAllConfig
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest
import app.user.UserService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import standin.BackendServer
import standin.MqttBroker
import standin.PlaybackRoutes
import standin.MqttPlayer
import storage.StorageService

/**
 * J23: signed in with a player in the family, playing a card on it, pause, volume, repeat-all and
 * stop reach the stand-in player through the backend, and the app's PlayerConnectionService (app
 * Koin graph) shows the state the player publishes over MQTT.
 */
@RunWith(RobolectricTestRunner::class)
class PlayCardOnPlayerTest {
    private val server = BackendServer()
    private val broker = MqttBroker()
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        server.start()
        server.useForApp()
        broker.start()
        broker.useForApp()
        PlaybackRoutes.useBroker(broker)
    }

    @After
    fun stop() {
        koin.get<PlayerConnectionService>().disconnect()
        broker.stop()
        server.stop()
        stopKoin()
    }

    private fun call(retrofit: Retrofit, path: String, json: String) =
        retrofit.callFactory().newCall(
            Request.Builder().url(retrofit.baseUrl().resolve(path)!!)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute()

    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (what()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun playAndPauseReachThePlayerAndItsEventsComeBack() {
        val factory = koin.get<ApiClientFactory>()
        val signUp = call(factory.getAuthRetrofit(), "dbconnections/signup", "{\"email\":\"ann@example.org\",\"password\":\"correct horse\"}")
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(signUp.body!!.string())!!.groupValues[1]
        val userService = koin.get<UserService>()
        userService.saveUser(TextHolder().apply { text = "ann" }, token, null, RuntimeEnvironment.getApplication())
        server.addDevice("player-1", "4321", "Kitchen")
        assertEquals(200, call(factory.getServerRetrofit(), "device-v2/popCode/family", "{\"popCode\":\"4321\",\"deviceId\":\"player-1\"}").code)
        val player = MqttPlayer(broker, "player-1")

        val connection = koin.get<PlayerConnectionService>()
        connection.subscribeToPlayerEvents("player-1")
        waitFor { connection.isConnected() && connection.playerEvents.value != null }

        val devices = DeviceLocalService(RuntimeEnvironment.getApplication(), StorageService(factory),
            koin.get(), koin.get(), userService, koin.get())
        runBlocking { devices.fetchMyDevices() }
        assertTrue(devices.deviceListWithPhone.value!!.any { it.address == "player-1" })
        devices.selectDevice("player-1")
        assertTrue(devices.isDeviceSelected())
        runBlocking { devices.playCardWithOptions("player-1", "https://cards.example/card-9", "02", "02-1", 30) }
        waitFor { connection.playerEvents.value?.cardId == "card-9" }
        assertEquals("playing", connection.playerEvents.value?.playbackStatus)
        assertEquals("02-1", connection.playerEvents.value?.trackKey)

        runBlocking { devices.playCard("player-1") }
        waitFor { connection.playerEvents.value?.playbackStatus == "paused" }
        assertEquals("paused", player.playbackStatus)
        assertTrue(broker.published.any { it[0] == "device/player-1/command/events" })

        // volume 8 of 16 goes out as ceil(8 * 6.25) = 50 on the 0..100 scale
        runBlocking { devices.fetchDeviceState("player-1", 50) }
        waitFor { connection.playerEvents.value?.volume == 8 }
        runBlocking { PlayerConfigRepository(factory).updateRepeatAll("player-1", PlayerRepeatAllRequest(PlayerRepeatAllConfig(true))) }
        waitFor { connection.playerEvents.value?.repeatAll == true }
        runBlocking { devices.fetchDeviceSettings("player-1") }
        waitFor { connection.playerEvents.value?.playbackStatus == "stopped" }

        // the player's own sleep timer (J25 with a player selected)
        runBlocking { devices.fetchDeviceStatus("player-1", 900) }
        waitFor { connection.sleepTimerEvents.value?.sleepTimerActive == true }
        assertEquals(900, connection.sleepTimerEvents.value?.sleepTimerSeconds)
    }
}
