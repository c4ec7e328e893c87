package com.torvovik.yoto.player

import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import app.RepeatSettings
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit
import com.torvovik.yoto.library.SignedInLibrary
import standin.BackendServer
import standin.LibraryRoutes
import standin.PlaybackRoutes

/**
 * Signed in, the play button on a card of the family library plays it on the phone: the app's
 * player service streams the card's first track from the stand-in and the full player screen opens;
 * its next button goes to the next track (the play log of the skipped track reaches the stand-in) and
 * previous back; pause, the seek bar dragged while paused, play, speed, and repeat (the card starts
 * again after its last track) reach the phone's playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutedTransportControls::class])
class PlayCardOnPhoneTest {
    private val server = BackendServer()

    @After
    fun stop() {
        PlaybackRoutes.streamSeconds = 3600
        RepeatSettings.setPhoneRepeat(false)
        server.stop()
        stopKoin()
    }

    @Test
    fun cardPlaysOnThePhoneAndSkipsToItsNextTrack() {
        val userId = SignedInLibrary.start(server)
        AppHostAccess.playerService()
        val shell = AppHostAccess.launch()
        val served = PlaybackRoutes.audioServed
        fun servedSince(from: Int) = served.drop(from)
        val start = served.size

        val views = PlayerServiceHost.views(PlayerServiceHost.openPlayer(shell, "Moon Stories"))
        AppHostAccess.waitFor { servedSince(start).contains("yoto1/01") }

        views.nextTrackButton.performClick()
        AppHostAccess.waitFor { servedSince(start).contains("yoto1/02") }
        AppHostAccess.waitFor { PlaybackRoutes.playLogs[userId]?.isNotEmpty() == true }
        val play = ((PlaybackRoutes.playLogs[userId]!![0] as Map<*, *>)["plays"] as List<*>)[0] as Map<*, *>
        assertEquals("yoto1", play["cardId"])
        assertEquals("01", play["trackKey"])
        assertTrue(play["stopEvent"] == "skip")
        val back = served.size
        views.previousTrackButton.performClick()
        AppHostAccess.waitFor { servedSince(back).contains("yoto1/01") }

        // paused, the seek bar spans the track (60 s); dragged to its middle, the phone plays on from there
        val controller = MediaControllerCompat.getMediaController(shell)
        val states = mutableListOf<PlaybackStateCompat>()
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                state?.let { states.add(it) }
            }
        })
        views.pauseButton.performClick()
        AppHostAccess.waitFor { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED && views.trackSeek.slider.valueTo == 60000f }
        drag(views.trackSeek.slider, 0.25f, 0.5f)
        views.playButton.performClick()
        AppHostAccess.waitFor { states.any { it.state == PlaybackStateCompat.STATE_PLAYING && it.position in 29000L..31000L } }

        views.playbackSpeedButton.performClick()
        val speeds = ShadowPopupMenu.getLatestPopupMenu()
        Shadows.shadowOf(speeds).onMenuItemClickListener.onMenuItemClick(speeds.menu.findItem(R.id.speed_1_5))
        AppHostAccess.waitFor { controller.playbackState?.playbackSpeed == 1.5f }

        // with repeat on, the card plays to the end of its last track and then from its first again
        views.loopCheckBox.performClick()
        val repeat = served.size
        views.playButton.performClick()
        AppHostAccess.waitFor {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            servedSince(repeat).let { it.contains("yoto1/03") && it.drop(it.indexOf("yoto1/03")).contains("yoto1/01") }
        }
    }

    /** A finger dragging the slider from [from] to [to] of its width. */
    private fun drag(slider: View, from: Float, to: Float) {
        val y = slider.height / 2f
        val t = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.width * from, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.width * to, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.width * to, y, 0))
    }

    /** A card played with no prepare before it, paused and played again, plays on from where it was paused. */
    @Test
    fun cardPlayedWithoutPrepareResumesWhereItWasPaused() {
        server.start()
        AppHostAccess.signIn(server, "ann@example.org")
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        AppHostAccess.launch()
        runBlocking { GlobalContext.get().get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        val connection = PlayerServiceHost.connect()
        val controller = MediaControllerCompat(RuntimeEnvironment.getApplication(), connection.browser.sessionToken)

        connection.controls.onPlay()
        connection.controls.onSeekTo(30000)
        connection.controls.onPause()
        connection.controls.onPlay()
        AppHostAccess.waitFor { controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertTrue(controller.playbackState!!.position in 29000L..31000L)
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
