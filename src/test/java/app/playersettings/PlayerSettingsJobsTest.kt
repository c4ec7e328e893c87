/*
 * Drives the player settings view models from the application's Koin graph against a local
 * BackendServer. It checks that config reads, renames, going offline, unpairing, downloads and
 * alarm changes reach the server's stored device state. Before each test it signs up, stores the
 * token, adds player-1 to the family and makes it the active player. The view models answer
 * asynchronously, so each test triggers an action and polls with waitFor. device() then reads the
 * server's copy to confirm the result.
 */
package app.playersettings

import app.player.ActivePlayer
import app.user.UserService
import alnorio.DownloadsViewModel
import app.alarms.AlarmsViewModel
import app.wifi.WiFiDialogViewModel
import com.torvovik.yoto.playersettings.PlayerSettingsEvent
import com.torvovik.yoto.playersettings.PlayerSettingsViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.network2.ApiClientFactory
import retrofit2.Retrofit
import standin.BackendServer
import standin.PlaybackRoutes
import standin.SettingsRoutes

/**
 * Player settings jobs through the app's Koin graph (AppModules) against the backend stand-in,
 * signed in with one stand-in player in the family.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsJobsTest {
    private val server = BackendServer()
    private val koin get() = GlobalContext.get()

    @Before
    fun signIn() {
        server.start()
        server.useForApp()
        // no MQTT player stand-in here: the backend's own device state answers the commands
        PlaybackRoutes.useBroker(null)
        // The id, code and name here must match the family call below and the name the first test
        // expects.
        server.addDevice("player-1", "POP1", "Kitchen player")
        val factory = koin.get<ApiClientFactory>()
        val signUp = call(factory.getAuthRetrofit(), "POST", "dbconnections/signup",
            "{\"email\":\"ann@example.org\",\"password\":\"correct horse\"}")
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(signUp)!!.groupValues[1]
        // Set before the family call so that call goes out with the new Bearer token.
        koin.get<UserService>().authToken = token
        call(factory.getServerRetrofit(), "POST", "device-v2/popCode/family", "{\"deviceId\":\"player-1\",\"popCode\":\"POP1\"}")
        // The view models take their player from here: switching it to player-2 makes the later
        // unpair fail.
        ActivePlayer.setDeviceType("player-1")
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Returns only the body text and ignores the status, so a failed call shows up as missing
     * content rather than an exception; a response without a body fails at !!.
     */
    private fun call(retrofit: Retrofit, method: String, path: String, json: String?): String =
        retrofit.callFactory().newCall(
            Request.Builder().url(retrofit.baseUrl().resolve(path)!!)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()

    /**
     * Reads player-1's stored config straight from the server, bypassing the view models, to see
     * what they saved.
     */
    private fun device(): String = call(koin.get<ApiClientFactory>().getServerRetrofit(), "GET", "device-v2/player-1/config", null)

    /**
     * Each round runs main-looper tasks due within the next 50 ms, checks the condition, then
     * sleeps 25 ms. This lets LiveData updates and main-thread callbacks run under Robolectric.
     * After 200 rounds, about five seconds of sleeping, it fails with timed out.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Opening the settings reads the stand-in player's config. */
    @Test
    fun settingsShowThePlayersConfig() {
        val viewModel = koin.get<PlayerSettingsViewModel>()
        viewModel.getConfig()
        // Only ConfigUpdated carries the loaded config; any other event keeps the loop waiting.
        waitFor { viewModel.configEvents.value is PlayerSettingsEvent.ConfigUpdated }
        val state = (viewModel.configEvents.value as PlayerSettingsEvent.ConfigUpdated).config
        assertEquals("Kitchen player", state.toStatusResponse()!!.info.name)
    }

    /** Renaming the player saves the new name on the stand-in. */
    @Test
    fun renameReachesThePlayer() {
        val viewModel = koin.get<PlayerSettingsViewModel>()
        viewModel.getConfig()
        waitFor { viewModel.configEvents.value is PlayerSettingsEvent.ConfigUpdated }
        val response = (viewModel.configEvents.value as PlayerSettingsEvent.ConfigUpdated).config.toStatusResponse()!!
        // Changes the name on the loaded response and sends the whole response back, so the other
        // values go back as they were loaded.
        response.info.name = "Bedroom player"
        var saved: Boolean? = null
        // saved stays null until the callback runs, and its first argument reports success.
        viewModel.updateConfig(response) { ok, _ -> saved = ok }
        waitFor { saved != null }
        assertTrue(saved!!)
        // Checks the server's stored config rather than the view model to prove the rename reached
        // the backend.
        assertTrue(device().contains("\"name\":\"Bedroom player\""))
    }

    /** Going offline from the Wi-Fi dialog sends the offline URI; the player reports offline. */
    @Test
    fun goOfflineTakesThePlayerOffline() {
        // The device starts marked online, so the offline state afterwards can only come from
        // disconnect.
        SettingsRoutes.setOnline(server, "player-1", true)
        val viewModel = koin.get<WiFiDialogViewModel>()
        var done = false
        viewModel.setPlayerId("player-1") { }
        viewModel.disconnect { done = true }
        waitFor { done }
        assertTrue(device().contains("\"online\":false"))
    }

    /** Unpairing removes the player from the family. */
    @Test
    fun unpairRemovesThePlayer() {
        val viewModel = koin.get<PlayerSettingsViewModel>()
        var unpaired = false
        // The first lambda runs on success and the second on failure; only success ends this wait,
        // so a failure times out.
        viewModel.unpairPlayer({ unpaired = true }, { })
        waitFor { unpaired }
        // The family listing no longer containing player-1 shows the server removed it.
        assertFalse(call(koin.get<ApiClientFactory>().getServerRetrofit(), "GET", "user/family/mine", null).contains("player-1"))
    }

    /** Unpairing a player the backend refuses to remove (not in the family) reports the failure. */
    @Test
    fun refusedUnpairIsReportedAsAnError() {
        // Points the active player at an id the family does not hold, so the server refuses and
        // the failure lambda must run.
        ActivePlayer.setDeviceType("player-2")
        var outcome: String? = null
        koin.get<PlayerSettingsViewModel>().unpairPlayer({ outcome = "unpaired" }, { outcome = "error" })
        waitFor { outcome != null }
        assertEquals("error", outcome)
    }

    /**
     * Requests the config and returns the state carried by the ConfigUpdated event.
     */
    private fun loadedState(viewModel: PlayerSettingsViewModel): com.torvovik.yoto.playersettings.PlayerSettingsState {
        viewModel.getConfig()
        waitFor { viewModel.configEvents.value is PlayerSettingsEvent.ConfigUpdated }
        return (viewModel.configEvents.value as PlayerSettingsEvent.ConfigUpdated).config
    }

    /** The downloads page lists the cards the player holds. */
    @Test
    fun downloadsListTheCardsOnThePlayer() {
        // One card is downloaded and one is not: the sorted list should hold only the downloaded
        // title, while the count covers both.
        SettingsRoutes.addDownload(server, "player-1", "card-1", "Bedtime stories", "downloaded")
        SettingsRoutes.addDownload(server, "player-1", "card-2", "Animal songs", "not-downloaded")
        val viewModel = koin.get<DownloadsViewModel>()
        viewModel.getDownloads()
        // toggleLiveData turning true is taken as the sign that the downloads have loaded.
        waitFor { viewModel.toggleLiveData.value == true }
        assertEquals(listOf("Bedtime stories"), viewModel.getSortedDownloads().map { it.title })
        assertEquals(2, viewModel.downloadCount)
    }

    /** Toggling an alarm saves the whole alarm list on the player. */
    @Test
    fun alarmToggleIsSavedOnThePlayer() {
        val settings = koin.get<PlayerSettingsViewModel>()
        var saved: Boolean? = null
        val first = loadedState(settings).toStatusResponse()!!
        // Saves one raw alarm entry first, so the reloaded config has exactly one alarm to toggle.
        first.info.playerConfig.alarms = listOf("1111100,0700,card-1,,,8,1")
        settings.updateConfig(first) { ok, _ -> saved = ok }
        waitFor { saved != null }
        // single() fails unless the reloaded config holds exactly one schedule entry.
        val alarm = loadedState(settings).scheduleEntries.single()
        // With enabled set to 0, the saved entry should differ only in its last field, 1 becoming
        // 0, which the wait below looks for.
        alarm.enabled = "0"
        val alarms = koin.get<AlarmsViewModel>()
        alarms.saveAlarms(alarms.updateAlarm(listOf(alarm), alarm))
        // No further assertion follows: the test passes once the stored config holds the updated
        // entry and fails with timed out otherwise.
        waitFor { device().contains("1111100,0700,card-1,,,8,0") }
    }
}
