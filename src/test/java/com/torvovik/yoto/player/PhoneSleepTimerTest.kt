package com.torvovik.yoto.player

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import com.torvovik.yoto.R
import com.torvovik.yoto.library.SignedInLibrary
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import standin.BackendServer
import app.library.PositionHolder
import app.player.media.SleepTimerController
import com.torvovik.yoto.AppHostAccess
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/**
 * The phone's sleep timer service counts down, the remaining time reaches the
 * PositionHolder through SleepTimerController's receiver, and when it runs out the service stops,
 * the volume fades out, pause is sent to the media session, and the remaining time goes back to 0
 * and the volume to where it was. (Robolectric's media session does not hand the pause on to the session callback.)
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSleepTimerTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun timerCountsDownThenPausesPlayback() {
        val app = RuntimeEnvironment.getApplication()
        val session = MediaSessionCompat(app, "test").apply { isActive = true }
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        val remaining = PositionHolder()
        val controller = SleepTimerController(app)
        controller.start(MediaControllerCompat(app, session), remaining)

        val service = Robolectric.buildService(PhoneSleepTimerService::class.java, Intent().putExtra("sleepTimerSeconds", 60))
            .create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        assertTrue(remaining.position.value!! in 40..50)

        // 45 s to the end of the countdown, then the 5 s fade
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS)
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf)
        assertEquals(0, remaining.position.value)
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        controller.stop()
    }

    /**
     * From the app's start: on the full player screen of a card playing on the phone, the sleep
     * button's "custom" opens the time picker; the chosen 5 minutes start the phone's countdown
     * service, and when it runs out the phone's playback pauses.
     */
    @Test
    @Config(shadows = [RoutedTransportControls::class])
    fun sleepButtonsChosenTimeStopsThePhone() {
        val server = BackendServer()
        try {
            SignedInLibrary.start(server)
            AppHostAccess.playerService()
            val shell = AppHostAccess.launch() as FragmentActivity
            val screen = PlayerServiceHost.openPlayer(shell, "Moon Stories")
            val controller = MediaControllerCompat.getMediaController(shell)
            AppHostAccess.waitFor { controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }

            PlayerServiceHost.views(screen).sleepTimerButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sleep_timer_custom))
            AppHostAccess.waitFor { shell.supportFragmentManager.findFragmentByTag("CustomSleepTimerDialog")?.view != null }
            val picker = shell.supportFragmentManager.findFragmentByTag("CustomSleepTimerDialog")!!.requireView()
            picker.findViewById<NumberPicker>(R.id.hourPicker)!!.value = 0
            picker.findViewById<NumberPicker>(R.id.minutePicker)!!.value = 1
            picker.findViewById<View>(R.id.confirmButton)!!.performClick()

            val app = RuntimeEnvironment.getApplication()
            var started = Shadows.shadowOf(app).nextStartedService
            while (started.component!!.className != PhoneSleepTimerService::class.java.name) started = Shadows.shadowOf(app).nextStartedService
            assertEquals(300, started.getIntExtra("sleepTimerSeconds", 0))
            Robolectric.buildService(PhoneSleepTimerService::class.java, started).create().startCommand(0, 1)
            ShadowLooper.idleMainLooper(306, TimeUnit.SECONDS)
            AppHostAccess.waitFor { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        } finally {
            server.stop()
        }
    }
}
