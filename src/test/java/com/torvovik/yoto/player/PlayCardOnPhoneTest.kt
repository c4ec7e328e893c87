package com.torvovik.yoto.player

import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.torvovik.yoto.library.SignedInLibrary
import standin.BackendServer
import standin.LibraryRoutes
import standin.PlaybackRoutes

/**
 * J22: signed in, the play button on a card of the family library plays it on the phone: the app's
 * player service streams the card's first track from the stand-in and the full player screen opens;
 * its next button goes to the next track, and the play log of the skipped track reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutedTransportControls::class])
class PlayCardOnPhoneTest {
    private val server = BackendServer()

    @After
    fun stop() {
        PlaybackRoutes.streamSeconds = 3600
        server.stop()
        stopKoin()
    }

    @Test
    fun cardPlaysOnThePhoneAndSkipsToItsNextTrack() {
        val userId = SignedInLibrary.start(server)
        AppHostAccess.playerService()
        val shell = AppHostAccess.launch()

        val screen = PlayerServiceHost.openPlayer(shell, "Moon Stories")
        AppHostAccess.waitFor { PlaybackRoutes.audioServed.contains("yoto1/01") }

        PlayerServiceHost.views(screen).nextTrackButton.performClick()
        AppHostAccess.waitFor { PlaybackRoutes.audioServed.contains("yoto1/02") }
        AppHostAccess.waitFor { PlaybackRoutes.playLogs[userId]?.isNotEmpty() == true }
        val play = ((PlaybackRoutes.playLogs[userId]!![0] as Map<*, *>)["plays"] as List<*>)[0] as Map<*, *>
        assertEquals("yoto1", play["cardId"])
        assertEquals("01", play["trackKey"])
        assertTrue(play["stopEvent"] == "skip")
    }

    /** A stream URL that expires within 15 minutes makes the player fetch the card (and fresh URLs) again. */
    @Test
    fun streamUrlNearItsExpiryIsFetchedAgain() {
        PlaybackRoutes.streamSeconds = 600
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        AppHostAccess.launch()
        runBlocking { GlobalContext.get().get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        fun cardFetches() = server.requests.count { it["method"] == "GET" && it["path"].toString().endsWith("/moon1") }
        val before = cardFetches()

        PlayerServiceHost.connect().controls.onPrepare()
        AppHostAccess.waitFor { cardFetches() == before + 1 }
    }
}
