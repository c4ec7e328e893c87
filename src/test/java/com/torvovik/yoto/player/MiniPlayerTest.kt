package com.torvovik.yoto.player

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.devices.local.DeviceLocalService
import app.network2.ApiClientFactory
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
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

/**
 * Signed in, a card playing on the phone shows in the shell's mini player; its device button
 * opens the picker with the phone and the family's players from the stand-in, and choosing a player
 * makes it the playback device.
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun miniPlayerShowsThePhoneCardAndSwitchesToAFamilyPlayer() {
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        server.addDevice("player-1", "4321", "Kitchen")
        val retrofit = GlobalContext.get().get<ApiClientFactory>().getServerRetrofit()
        retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("device-v2/popCode/family")!!)
            .post("{\"popCode\":\"4321\",\"deviceId\":\"player-1\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val controls = PlayerServiceHost.connect().controls
        val shell = AppHostAccess.launch() as FragmentActivity
        val mini = shell.supportFragmentManager.findFragmentById(R.id.minimised_player_layout) as MinimisedPlayerFragment

        // play the card on the phone: the mini player shows it
        runBlocking { GlobalContext.get().get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        controls.onPrepare()
        controls.onPlay()
        AppHostAccess.waitFor { mini.binding.durationView.text?.toString() == "Moon Stories" }
        assertEquals(View.VISIBLE, mini.binding.somethingPlayingState.visibility)

        // the library screen loads the family's players at its start; the device button opens the picker, and
        // choosing the player makes it the playback device
        val devices = GlobalContext.get().get<DeviceLocalService>()
        runBlocking { devices.fetchMyDevices() }
        PlayerServiceHost.pickPlayerInMiniPlayer(mini)
        AppHostAccess.waitFor { devices.selectedDeviceId == "player-1" }
    }
}
