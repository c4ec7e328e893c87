package com.torvovik.yoto.player

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.devices.local.DeviceLocalService
import app.mqtt.PlayerConnectionService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit
import standin.BackendServer
import standin.MqttBroker

/**
 * From the app's start, the family's player chosen in the mini player's picker, a card's play
 * button in the library plays it on the stand-in player and opens the full player screen, which
 * shows what the player publishes over MQTT (the card's chapter, playing or paused) under the
 * player's name; the screen's pause, play, volume, track list, forward, sleep timer, repeat and stop reach
 * the player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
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
    fun playerScreenControlsThePlayer() {
        val player = PlayerServiceHost.signedInWithPlayer(server, broker)
        val shell = PlayerServiceHost.shell as FragmentActivity
        // the mini player's device button, then the player in its picker, which closes after the tap
        val mini = shell.supportFragmentManager.findFragmentById(R.id.minimised_player_layout) as MinimisedPlayerFragment
        PlayerServiceHost.pickPlayerInMiniPlayer(mini)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val views = PlayerServiceHost.views(PlayerServiceHost.openPlayer(shell, "Moon Stories"))
        AppHostAccess.waitFor {
            player.playbackStatus == "playing" && views.trackTitle.text?.toString() == "Full Moon" &&
                views.pauseButton.visibility == View.VISIBLE
        }
        assertEquals("Kitchen", views.titleText.text.toString())
        assertEquals(View.INVISIBLE, views.playButton.visibility)
        assertTrue(views.viewCardButton.isEnabled)
        views.pauseButton.performClick()
        AppHostAccess.waitFor {
            player.playbackStatus == "paused" && views.pausedOverlay.visibility == View.VISIBLE &&
                views.playButton.visibility == View.VISIBLE && views.pauseButton.visibility == View.INVISIBLE
        }
        views.playButton.performClick()
        AppHostAccess.waitFor {
            player.playbackStatus == "playing" && views.pausedOverlay.visibility == View.GONE && views.pauseButton.visibility == View.VISIBLE
        }

        // the volume bar, dragged to its middle and let go, sets the player's dial to 8 of 16
        val volume = views.playbackVolume.findViewById<SeekBar>(R.id.limitedVolumeSeekbar)!!
        val middle = volume.paddingLeft + (volume.width - volume.paddingLeft - volume.paddingRight) / 2f
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, middle, volume.height / 2f, 0))
        }
        AppHostAccess.waitFor { player.volume == 8 }

        // the tracks button opens the card's track list, whose row moves the player to that chapter
        views.trackListButton.performClick()
        val rows = views.trackList
        assertEquals(3, rows.adapter?.itemCount)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        PlayerServiceHost.firstText(rows.findViewHolderForAdapterPosition(1)!!.itemView)!!.performClick()
        AppHostAccess.waitFor { player.chapterKey == "02" && views.trackTitle.text?.toString() == "New Moon" }

        // >> puts the player 15 seconds further on
        views.fastForwardButton.performClick()
        AppHostAccess.waitFor { player.position == 15 && player.chapterKey == "02" }

        // the player's own sleep timer, and its time left on the screen
        views.sleepTimerButton.performClick()
        val sleep = ShadowPopupMenu.getLatestPopupMenu()
        Shadows.shadowOf(sleep).onMenuItemClickListener.onMenuItemClick(sleep.menu.findItem(R.id.sleep_timer_15))
        AppHostAccess.waitFor { player.sleepTimerSeconds == 900 && views.playerSleepTimerText.text?.toString() == "15 minutes" }
        assertEquals(View.VISIBLE, views.playerSleepTimerText.visibility)

        views.loopCheckBox.performClick()
        AppHostAccess.waitFor { player.repeatAll && views.loopCheckBox.isChecked }
        views.stopButton.performClick()
        AppHostAccess.waitFor { player.playbackStatus == "stopped" }
        assertEquals("player-1", koin.get<DeviceLocalService>().selectedDeviceId)
    }
}
