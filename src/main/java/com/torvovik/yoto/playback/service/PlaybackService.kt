/*
 * Builds an ExoPlayer for music with audio focus handling, wraps it in a MediaLibrarySession, and
 * serves that one session to every controller. In onCreate the session is built first; then the
 * track expiry service and phone sleep timer are started for the device stored as "phone", and the
 * player is attached to the playback tracker and play logger. onDestroy undoes this: it releases
 * the logger, stops both helpers, then releases the session and clears the field, so later
 * onGetSession calls return null.
 */
package com.torvovik.yoto.playback.service

import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import devices.DeviceStore
import mediasession.PlaybackSessionCallback
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import playlogger.PlayLoggerRepository
import settings.SettingsRepository
import timers.PhoneSleepTimer
import timers.TrackExpiryService
import tracking.PlaybackTracker

class PlaybackService : MediaLibraryService() {
    private var session: MediaLibrarySession? = null
    private lateinit var trackExpiryService: TrackExpiryService
    private lateinit var phoneSleepTimer: PhoneSleepTimer
    private lateinit var playLoggerRepository: PlayLoggerRepository
    /**
     * Resolved lazily from Koin when onCreate first reads it, and passed to the session builder as
     * the session callback.
     */
    private val authRepository: PlaybackSessionCallback by inject()


    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer
                .Builder(this)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .c(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .f(C.USAGE_MEDIA)
                        .build(),
                    /* handleAudioFocus = */ true
                ).build()

        // Returns null when the package has no launchable activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // Without a usable launch intent the session has no session activity
        val sessionActivityPendingIntent = try {
            PendingIntent.getActivity(
                this, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } catch (e: Exception) {
            null
        }

        val sessionBuilder = MediaLibrarySession
            .Builder(this,
                player,
                authRepository
            )

        if (sessionActivityPendingIntent != null) {
            sessionBuilder.setSessionActivity(sessionActivityPendingIntent)
        }

        // The lateinit fields below are only assigned after this point, and onDestroy reads all of
        // them.
        session = sessionBuilder.build()

        val deviceStore = get<DeviceStore>()
        val playbackTracker = get<PlaybackTracker>()
        // The same device instance drives both the expiry service and the sleep timer.
        val phoneDevice = deviceStore.getDevice("phone")
        val settings = get<SettingsRepository>()
        trackExpiryService = TrackExpiryService(player, playbackTracker, phoneDevice)
        trackExpiryService.start()
        phoneSleepTimer = PhoneSleepTimer(this, phoneDevice, settings)
        phoneSleepTimer.start()

        // The tracker and the logger both observe the same player that the session controls.
        playbackTracker.attachPlayer(player)
        playLoggerRepository = get()
        playLoggerRepository.attachPlayer(player)
    }

    override fun onDestroy() {
        playLoggerRepository.release()
        trackExpiryService.stop()
        phoneSleepTimer.stop()
        // Runs only while a session exists, so a second onDestroy skips the release.
        session?.run {
            player.a()
            release()
            session = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // The non-null assertion throws if the session is already null, for example after
        // onDestroy.
        val player = session?.player!!
        if (player.D()) {
            player.h()
        }
        // Called whatever the check above returns, so removing the task always ends the service.
        stopSelf()
    }

    /**
     * Every controller gets the same session, whatever controllerInfo contains.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        return session
    }
}
