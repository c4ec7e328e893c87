/*
 * Tests that the library asks for an app review once the user qualifies. Ten owned cards are
 * seeded before launch. The app's preferences are then edited to record a first launch eight days
 * back and to set the legacy-user flag, and the library is reloaded so the check runs on those
 * values. Success is read from Robolectric's captured log rather than from any dialog.
 */
package com.torvovik.yoto.library

import app.preferences.PreferenceKeys
import com.torvovik.yoto.AppHostAccess
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.OffsetDateTime
import standin.BackendServer
import standin.LibraryRoutes
import java.util.concurrent.TimeUnit

/** A signed-in user with a full library who has used the app for a week is asked to review it. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun libraryAsksForAReview() {
        SignedInLibrary.start(server)
        // Ten cards, the count that the wait below requires.
        for (i in 1..10) {
            LibraryRoutes.addCard(server, "fam$i", "Family $i", "yoto", "stories", "One")
            LibraryRoutes.addToLibrary(server, SignedInLibrary.EMAIL, "fam$i", "physical")
        }
        // With no output stream, log lines are only captured, not printed, which keeps the polling
        // below quiet.
        ShadowLog.stream = null
        val shell = AppHostAccess.launch()
        val library = AppHostAccess.screen(shell) as MyLibraryFragment
        // commit writes synchronously, so both values are stored before loadLibrary runs.
        library.viewModel.getPreferences().sharedPreferences!!.edit()
            .putLong(PreferenceKeys.firstLaunchTime.key, OffsetDateTime.now().minusDays(8).toEpochSecond())
            .putBoolean(PreferenceKeys.isLegacyUser.key, true)
            .commit()
        library.viewModel.loadLibrary()
        AppHostAccess.waitFor { library.viewModel.getLibraryCardCount() >= 10 }
        // The launcher waits 3 s once the reload is ready, so the clock moves on while waiting.
        AppHostAccess.waitFor {
            // Each poll moves the main looper's clock on by one second, so a step delayed on it
            // runs after a few polls.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ShadowLog.getLogs().any { it.msg.contains("app review flow") }
        }
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Requesting launch app review flow") })
    }
}
