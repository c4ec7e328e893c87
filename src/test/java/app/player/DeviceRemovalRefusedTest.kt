package app.player

import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.playersettings.PlayerSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** Unpairing a player the backend refuses to remove (not in the family) reports the failure. */
@RunWith(RobolectricTestRunner::class)
class DeviceRemovalRefusedTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun refusedRemovalIsReportedAsAnError() {
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        server.addDevice("player-1", "POP1", "Kitchen player")
        ActivePlayer.setDeviceType("player-1")
        var outcome: String? = null
        GlobalContext.get().get<PlayerSettingsViewModel>().unpairPlayer({ outcome = "unpaired" }, { outcome = "error" })
        AppHostAccess.waitFor { outcome != null }
        assertEquals("error", outcome)
    }
}
