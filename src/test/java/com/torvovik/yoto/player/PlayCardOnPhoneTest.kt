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
import standin.BackendServer
import standin.LibraryRoutes
import standin.PlaybackRoutes

/**
 * J22: signed in, with a card in the family library, playing it on the phone makes the app's
 * player service stream the card's first track from the stand-in; skipping goes to the next
 * track, and the play log of the skipped track reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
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
        server.start()
        val userId = AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        val shell = AppHostAccess.launch()
        assertEquals(R.id.tabsDestination, AppHostAccess.nav(shell).currentDestination!!.id)

        // the card screen's play on the phone: the card is loaded for the phone, then the service plays it
        runBlocking { GlobalContext.get().get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        val controls = PlayerServiceHost.connect().controls
        controls.onPrepare()
        controls.onPlay()
        AppHostAccess.waitFor { PlaybackRoutes.audioServed.contains("moon1/01") }

        controls.onSkipToNext()
        AppHostAccess.waitFor { PlaybackRoutes.audioServed.contains("moon1/02") }
        AppHostAccess.waitFor { PlaybackRoutes.playLogs[userId]?.isNotEmpty() == true }
        val play = ((PlaybackRoutes.playLogs[userId]!![0] as Map<*, *>)["plays"] as List<*>)[0] as Map<*, *>
        assertEquals("moon1", play["cardId"])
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
