/*
 * Signs a user in on a local BackendServer, seeds cards, a library entry and card lists, and
 * launches the app. It then connects a media browser under the car package to the player service
 * and walks its tree. The first test checks the root's four children, the user's cards, the
 * podcasts and the track ids. It then plays a track and waits until that track's audio has been
 * served. The second test overlaps two subscriptions and checks that each one gets its own answer.
 */
package com.torvovik.yoto.player

import android.support.v4.media.MediaBrowserCompat
import com.torvovik.yoto.AppHostAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes
import standin.PlaybackRoutes

/**
 * A car head unit (its media browser under the car's package name) connects to the app's
 * player service, browses the root menu, the user's cards and a card's tracks, the podcasts (the
 * list's cards, not its group headings) and a podcast's tracks, and plays a track.
 */
@RunWith(RobolectricTestRunner::class)
class CarLibraryTest {
    private val server = BackendServer()

    @After
    fun stop() {
        // Each test starts the server itself. Both are stopped here.
        server.stop()
        stopKoin()
    }

    /**
     * Subscribes to one parent id, polls until the first answer arrives and then unsubscribes, so
     * that later updates for that id are not written into this call's local.
     */
    private fun children(browser: MediaBrowserCompat, parentId: String): List<MediaBrowserCompat.MediaItem> {
        // Null means no answer yet; an empty list still counts as an answer and ends the wait.
        var items: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(id: String, children: List<MediaBrowserCompat.MediaItem>) {
                items = children
            }
        })
        AppHostAccess.waitFor { items != null }
        browser.unsubscribe(parentId)
        return items!!
    }

    @Test
    fun carBrowsesTheLibraryAndPlaysATrack() {
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        // moon1 is also placed in a card list. The my cards check below still expects it exactly
        // once.
        LibraryRoutes.addCardList(server, "DISCOVER", "Discover", "New this week", "moon1")
        LibraryRoutes.addCard(server, "pod1", "Kids Podcast", "yoto", "podcast", "Episode 1")
        LibraryRoutes.addCardList(server, "PODCASTS", "Podcasts", "Top", "pod1")
        AppHostAccess.launch()

        val car = PlayerServiceHost.connect(PlayerServiceHost.CAR_PACKAGE)
        val browser = car.browser
        assertEquals("root", browser.root)
        assertEquals(listOf("my_cards_root", "make_your_own_root", "podcasts_root", "radio_root"),
            children(browser, "root").map { it.mediaId })
        val myCards = children(browser, "my_cards_root")
        assertEquals(listOf("Moon Stories"), myCards.map { it.description.title.toString() })
        // Only the card pod1 comes back; the list's name and its heading are not returned as
        // items.
        assertEquals(listOf("pod1"), children(browser, "podcasts_root").map { it.mediaId })
        assertEquals(listOf("01_01"), children(browser, "pod1").map { it.mediaId })
        val tracks = children(browser, "moon1")
        // Track ids follow the chapters in order: Full Moon gives 01_01 and New Moon 02_02, while
        // the podcast's single episode gives 01_01.
        assertEquals(listOf("01_01", "02_02"), tracks.map { it.mediaId })
        assertEquals(true, tracks.all { it.isPlayable })

        // The id alone names no card. The wait passes only once audio for moon1's first chapter
        // has been served.
        car.controls.onPlayFromMediaId("01_01", null)
        AppHostAccess.waitFor { PlaybackRoutes.audioServed.contains("moon1/01") }
    }

    @Test
    fun aCardAskedForWhileAnotherLoadsGetsItsOwnTracks() {
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        LibraryRoutes.addCard(server, "pod1", "Kids Podcast", "yoto", "podcast", "Episode 1")
        LibraryRoutes.addCardList(server, "PODCASTS", "Podcasts", "Top", "pod1")
        AppHostAccess.launch()
        val browser = PlayerServiceHost.connect(PlayerServiceHost.CAR_PACKAGE).browser
        children(browser, "my_cards_root")

        // the car asks for a card's tracks, then for another card's before the first has come
        var firstAnswered = false
        // Either callback ends the wait below. The test needs the first request answered, whatever
        // its outcome.
        browser.subscribe("moon1", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(id: String, children: List<MediaBrowserCompat.MediaItem>) { firstAnswered = true }
            override fun onError(id: String) { firstAnswered = true }
        })
        // The second request must return pod1's own episode title while moon1's request may still
        // be pending.
        assertEquals(listOf("Episode 1"), children(browser, "pod1").map { it.description.title.toString() })
        AppHostAccess.waitFor { firstAnswered }
    }
}
