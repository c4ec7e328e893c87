package com.torvovik.yoto.player

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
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
 * J25 (phone): the phone's sleep timer service counts down, the remaining time reaches the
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
     * J25 from the app's start: the player screen's sleep timer choice (PlayerViewModel, from the
     * app's Koin graph) starts the phone's countdown service with the chosen seconds; the remaining
     * time reaches the player screen, and choosing "off" resets it.
     */
    @Test
    fun playerScreenTimerStartsAndCancelsThePhoneCountdown() {
        val app = RuntimeEnvironment.getApplication()
        AppHostAccess.launch()
        val koin = GlobalContext.get()
        val viewModel = koin.get<PlayerViewModel>()
        val session = MediaSessionCompat(app, "phone").apply { isActive = true }
        val controller = SleepTimerController(app)
        controller.start(MediaControllerCompat(app, session), koin.get<PositionHolder>())

        viewModel.setPhoneSleepTimer(900)
        var started = Shadows.shadowOf(app).nextStartedService
        while (started.component!!.className == YotoPlayerService::class.java.name) started = Shadows.shadowOf(app).nextStartedService
        assertEquals(PhoneSleepTimerService::class.java.name, started.component!!.className)
        Robolectric.buildService(PhoneSleepTimerService::class.java, started).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(viewModel.getPlayerOffset().value!! in 880..895)

        viewModel.setPhoneSleepTimer(0)
        assertEquals(0, viewModel.getPlayerOffset().value)
        assertEquals(PhoneSleepTimerService::class.java.name, Shadows.shadowOf(app).nextStoppedService.component!!.className)
        controller.stop()
    }
}
