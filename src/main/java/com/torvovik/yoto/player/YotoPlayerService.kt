/*
 * Runs playback as a media browser service: one lazily built ExoPlayer plays the track that the
 * playback repository points at, and one media session passes it commands from the phone UI, the
 * notification and car clients. Session callbacks move the repository to another chapter or track,
 * call prepareTrack to load its stream and then onPlay to start it, and report pauses and skips to
 * the track reporter. Playback state is published to the session, and a notification and
 * foreground service follow it. Browse requests from car clients go through onGetRoot and
 * onLoadChildren, which allow one repository load at a time and tie each result to its listener.
 * onCreate must run before any callback, because it assigns the session, the receivers and the
 * notification builder that they use.
 */
package com.torvovik.yoto.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import app.RepeatSettings
import app.analytics.Logger2
import app.androidauto.AndroidAutoLibrary
import app.androidauto.MediaListener
import app.library.FeatureFlags
import app.library.PlaybackPosition
import app.library.model.MediaCardsKt
import app.player.media.PlaybackController
import app.player.media.PlayerNotificationBuilder
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import cards.local.CardLocalService
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import library.PlayerRepository
import org.koin.android.ext.android.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

private const val YOTO_PREFIX = "com.torvovik.android"
/**
 * Key under which each child's metadata holds a long; onLoadChildren truncates it with toInt and
 * passes it on as the browser item's flags.
 */
private const val METADATA_KEY_YOTO_FLAGS  = "$YOTO_PREFIX.media.METADATA_KEY_YOTO_FLAGS"

class YotoPlayerService() : MediaBrowserServiceCompat(), Player.Listener {
    private val tag = "YotoPlayerService"

    /**
     * Runs on the main thread and is used only for the card refresh that checkTrackExpiry
     * launches; onDestroy cancels it, so a refresh still running at that point stops.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Set to CarMode only by onGetRoot, for one client package, and onPlay branches on it; nothing
     * in this class sets it back to PhoneMode, so the service stays in car mode from the first car
     * connection on.
     */
    private var browseMode: BrowseMode = BrowseMode.PhoneMode

    /**
     * True while a repository load started by onLoadChildren has no answer yet. It is cleared when
     * the listener sends a result, when a pending load for another parent is answered with null,
     * or when the load throws.
     */
    private var loadingChildren: Boolean = false

    /** The parent and detached result of the last load left pending. */
    private var pendingChildren: Pair<String, Result<MutableList<MediaBrowserCompat.MediaItem>>>? = null

    private val mediaRepository: AndroidAutoLibrary by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val playbackRepository: PlaybackPosition by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val preferences: PreferenceStore by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val logger: Logger2 by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val trackReporter: PlayerRepository by inject(mode=LazyThreadSafetyMode.SYNCHRONIZED)

    private val cardRepository: CardLocalService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Registered with the session in onCreate and unregistered in onDestroy, so onDestroy relies
     * on onCreate having assigned it.
     */
    private lateinit var appUIReceivers: PlaybackController

    /**
     * Assigned as the last step of onCreate, after the session callback is installed; callbacks
     * that use it earlier would throw because it is lateinit.
     */
    lateinit var notificationBuilder: PlayerNotificationBuilder

    /**
     * Set by onPrepare and by the first phone-mode onPlay; it decides whether onPlay prepares a
     * track or restarts the one already loaded.
     */
    private var prepared = false

    private val audioAttributes =  AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)

        .build()

    /**
     * Passed to setAudioAttributes, so the player itself requests and reacts to audio focus.
     */
    private val handleAudioFocus = true

    /**
     * These three hold -1 until the first onPause fills them.
     */
    private var lengthMs: Long = -1
    private var lastUpdateMs: Long = -1
    private var lastUpdatePositionMs: Long = -1
    /**
     * Read once when the service object is built, and 1x when either the preference store or the
     * key is missing. The playback_speed action changes it only in memory; nothing here writes it
     * back to preferences.
     */
    private var playbackSpeed = preferences.sharedPreferences?.getFloat(PreferenceKeys.playbackSpeed.key, 1f) ?: 1f

    /**
     * Built on first access, which is the addListener call in onCreate. Speed and noisy-audio
     * handling are applied once here; later speed changes go through the session's
     * setPlaybackSpeed.
     */
    private val player by lazy {
        ExoPlayer.Builder(applicationContext).build()
            .also { exoPlayer ->
                exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
                exoPlayer.setHandleAudioBecomingNoisy(true)
                exoPlayer.setPlaybackSpeed(playbackSpeed)
            }
    }

    private var mediaSession: MediaSessionCompat? = null

    sealed class BrowseMode {
        object CarMode : BrowseMode()
        object PhoneMode : BrowseMode()
    }

    /**
     * Every write to loadingChildren goes through here, including the one inside the browse
     * listener.
     */
    fun setLoadingChildren(newValue: Boolean) {
        loadingChildren = newValue
    }

    override fun onCreate() {
        super.onCreate()
        logger.log(tag, "YotoPlayerService onCreate()")


        // The service listens to its own player so that onPlayerStateChanged can move to the next
        // track when one ends.
        player.addListener(this)

        MediaSessionCompat(baseContext, tag).apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            // Only this first state advertises the PLAY, PLAY_PAUSE and SEEK_TO actions; states
            // built later by the callbacks set their own actions or none.
            setPlaybackState(
                PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PLAY_PAUSE
                            or PlaybackStateCompat.ACTION_SEEK_TO
                ).build()
            )

            setCallback(object : MediaSessionCompat.Callback() {

                override fun onPrepare() {
                    super.onPrepare()
                    logger.log(tag, "Prepare track")
                    // Artwork is cleared before the repository counts are rebuilt and the track is
                    // prepared, so the notification never shows the previous card's image for the
                    // new track.
                    notificationBuilder.clearArtwork()

                    // Prepare the current track
                    playbackRepository.rebuildTrackCounts()
                    prepareTrack()

                    prepared = true
                }

                private fun rewind(seconds: Int) {
                    // Offsets are in milliseconds: at 40000 ms, rewind(15) seeks to 25000 ms and
                    // fastForward(15) seeks to 55000 ms.
                    player.seekTo(player.currentPosition - seconds*1000)
                    updatePlaybackState()
                }

                private fun fastForward(seconds: Int) {
                    player.seekTo(player.currentPosition + seconds*1000)
                    updatePlaybackState()
                }

                private fun postUpdate() {
                    // The post_update action publishes only while the player is playing;
                    // updatePlaybackState also checks that the session is in STATE_PLAYING.
                    if (player.isPlaying) {
                        updatePlaybackState()
                    }
                }

                private fun seekTo(position: Long?) {
                    // -1 is the default that the "seek" action uses when its extras lack seekMS,
                    // so a missing value or missing extras move nothing.
                    if (position != null && position != -1L) {
                        player.seekTo(position)
                        updatePlaybackState()
                    }
                }

                private fun setPlaybackSpeed(speed: Float) {
                    // The speed goes to the player, the field, the notification and the session
                    // state in that order, so all four agree after this call.
                    player.setPlaybackSpeed(speed)
                    playbackSpeed = speed
                    notificationBuilder.playbackSpeed = playbackSpeed
                    notificationBuilder.refreshNotification()
                    updatePlaybackState()
                }

                private fun startForegroundService() {
                    try {
                        logger.log(tag, "Start foreground service")
                        // The service first starts itself as a foreground service and then calls
                        // startForeground with the notification built for the current position.
                        // The card's duration is in seconds and is multiplied by 1000, so 90 s
                        // becomes 90000 ms. Any throwable is logged and swallowed, and playback
                        // goes on without the foreground state.
                        ContextCompat.startForegroundService(this@YotoPlayerService, Intent(this@YotoPlayerService, YotoPlayerService::class.java))
                        notificationBuilder.also {
                            startForeground(it.notificationId, it.updatePlaybackState(player.currentPosition, ((playbackRepository.getCurrentTrack()?.duration ?: 0) * 1000).toLong(), playbackSpeed))
                            it.showNowPlaying(
                                this@YotoPlayerService,
                                playbackRepository.getCardKey(),
                                playbackRepository.getCurrentTrackName() ?: ""
                            )
                        }
                    } catch (exception: Throwable) {
                        logger.logException(tag, exception)
                    }
                }

                override fun onCustomAction(action: String?, extras: Bundle?) {
                    super.onCustomAction(action, extras)

                    if (action != null) {
                        // Matching ignores case, because the action is lowercased with
                        // Locale.ROOT, so "StartService" matches whatever the device locale.
                        // Unknown actions do nothing. Missing extras fall back to 15 seconds for
                        // rewind and fastforward and to 1x for speed.
                        when (action.lowercase(Locale.ROOT)) {
                            "post_update" -> postUpdate()
                            "startservice" -> startForegroundService()
                            "seek" -> seekTo(extras?.getLong("seekMS", -1))
                            "rewind" -> rewind(extras?.getInt("seconds", 15) ?: 15)
                            "fastforward" -> fastForward(extras?.getInt("seconds", 15) ?: 15)
                            "post_pause_timestamp" -> updatePausedState()
                            "playback_speed" -> setPlaybackSpeed(extras?.getFloat("playbackSpeed", 1f) ?: 1f)
                        }
                    }
                }

                override fun onPause() {
                    super.onPause()
                    logger.log(tag, "onPause()")
                    val currentTrack = playbackRepository.getCurrentTrack()

                    // These positions and the stop reason feed only the logPause report at the
                    // end; the session and notification use player.currentPosition directly.
                    var stopPosition = player.currentPosition
                    var startPosition: Long = player.contentDuration
                    var stopReason = "card-stop"

                    // A non-stream track paused at position 0 is treated as finished. For example,
                    // with contentDuration 120000 and a card duration of 10 s, 120 > 110, so the
                    // report becomes start 10000, stop 0 with "card-stop". With a card duration of
                    // 200 s the reason becomes "complete".
                    if (player.currentPosition == 0L && currentTrack != null && !MediaCardsKt.isStreamTrack(currentTrack)) {
                        stopPosition = player.contentDuration
                        if (startPosition != stopPosition) {
                            stopReason = "complete"
                        } else if ((stopPosition/1000).toInt() > (playbackRepository.getCurrentTrack()?.duration ?: 0) + 100 ) {
                            // if it's longer than the track duration, then it's bad exoplayer data
                            startPosition = ((playbackRepository.getCurrentTrack()?.duration ?: 0) * 1000).toLong()
                            stopPosition = 0
                        } else {
                            //  back at the beginning
                            stopReason = "complete"
                        }
                    }

                    // The isPlaying flag is written to shared preferences, and onPlay sets it back
                    // to true.
                    preferences.sharedPreferences?.edit {
                        putBoolean(PreferenceKeys.isPlaying.key, false)
                    }

                    player.playWhenReady = false

                    // STATE_PAUSED has to be set on the session before updatePausedState runs,
                    // because that method publishes only while the session is paused.
                    this@YotoPlayerService.mediaSession?.setPlaybackState(
                        PlaybackStateCompat.Builder()
                            .setState(
                                PlaybackStateCompat.STATE_PAUSED,
                                player.currentPosition,
                                playbackSpeed
                            )
                            .build()
                    )

                    // This snapshot is what updatePausedState later publishes; before the first
                    // pause all three values stay -1.
                    // a track the player has not measured yet has the length its card lists
                    lengthMs = if (player.duration > 0) player.duration else (playbackRepository.getCurrentTrack()?.duration ?: 0) * 1000L
                    // lastUpdatePositionMs and lengthMs are what updatePausedState publishes again
                    // later, for example from the post_pause_timestamp action.
                    lastUpdateMs = System.currentTimeMillis()
                    lastUpdatePositionMs = player.currentPosition
                    // the paused state carries the track's length and position, so the screen's seek bar can move it
                    updatePausedState()

                    logger.log(tag, "Stop foreground service")
                    // Updating the notification here does not call stopForeground, despite the log
                    // line above.
                    notificationBuilder.apply {
                        position = player.currentPosition
                        duration = ((playbackRepository.getCurrentTrack()?.duration ?: 0) * 1000).toLong()
                        this.playbackSpeed = this@YotoPlayerService.playbackSpeed
                        refreshNotification()
                    }

                    playbackRepository.rebuildTrackCounts()
                    // A pause is reported only when a current card exists and the repository has a
                    // non-empty card title. Stream tracks report 0 as their start position.
                    cardRepository.currentCard.value?.let { card ->
                        if (playbackRepository.getCardTitle().isNotEmpty()) {
                            val playbackPosition = if (currentTrack == null || !MediaCardsKt.isStreamTrack(currentTrack)) startPosition else 0L
                            trackReporter.logPause(
                                card,
                                playbackRepository.getCurrentChapterKey(),
                                playbackRepository.getCurrentTrackKey(),
                                playbackPosition,
                                stopPosition,
                                playbackRepository.getCardTitle(),
                                stopReason,
                            )
                        }
                    }
                }

                // Does nothing unless the session is already STATE_PAUSED. lastUpdateMS holds the
                // time of this call, while the position is the snapshot taken at the last onPause.
                private fun updatePausedState() {
                    val result = Bundle()
                    result.putLong("lengthMS", lengthMs)
                    result.putLong("lastUpdateMS", System.currentTimeMillis())
                    result.putLong("lastUpdatePositionMS", lastUpdatePositionMs)
                    if (this@YotoPlayerService.mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                        this@YotoPlayerService.mediaSession?.setPlaybackState(
                            PlaybackStateCompat.Builder().setState(
                                PlaybackStateCompat.STATE_PAUSED, lastUpdatePositionMs, playbackSpeed
                            ).setExtras(result).build()
                        )
                    }
                }

                // The extras carry the player's live duration, position, time and speed, and the
                // session is updated only while it is already STATE_PLAYING. So post_update, seeks
                // and the delayed update from onPlay change nothing while the session is paused.
                private fun updatePlaybackState() {
                    val result = Bundle()
                    result.putLong("lengthMS", player.duration)
                    result.putLong("lastUpdateMS", System.currentTimeMillis())
                    result.putLong("lastUpdatePositionMS", player.currentPosition)
                    result.putFloat("playbackSpeed", playbackSpeed)

                    if (this@YotoPlayerService.mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                        this@YotoPlayerService.mediaSession?.setPlaybackState(
                            PlaybackStateCompat.Builder().setState(
                                PlaybackStateCompat.STATE_PLAYING, player.currentPosition, playbackSpeed
                            ).setActions(816)
                                .setExtras(result).build()
                        )
                    }
                }

                // Expires is read as epoch seconds from the query string. A missing value counts
                // as one hour away and therefore needs no refresh.
                private fun checkTrackExpiry(uri: Uri) {
                    var nowInSecondsSinceEpoch: Long = 0
                    var expires: Long = 0
                    try {
                        // If parsing throws after this line, for example on a non-numeric Expires,
                        // expires stays 0. The check below then sees now > -900 and asks for a
                        // refresh.
                        nowInSecondsSinceEpoch = ZonedDateTime.now(ZoneOffset.UTC).toEpochSecond()

                        //Get the expires parameter
                        expires = uri.getQueryParameter("Expires")?.toLong() ?: (nowInSecondsSinceEpoch + 3600)
                        val expiryDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(expires), ZoneOffset.UTC)
                        logger.log(tag, "Stream url expiry date time in UTC: $expiryDateTime nowInSecondsSinceEpoch: $nowInSecondsSinceEpoch expires: $expires")
                    } catch (exception: java.lang.Exception) {
                        logger.logException(tag, exception)
                    }
                    // A refresh is requested when fewer than 900 seconds remain: with now at 1000
                    // and expires at 1800, 1000 > 900, so it refreshes; with expires at 2000 it
                    // does not.
                    if (nowInSecondsSinceEpoch > expires - 900) { // 15 mins
                        logger.log(tag, "nowInSecondsSinceEpoch: $nowInSecondsSinceEpoch expiresSecondsSinceEpoch: $expires Need to refresh the card")
                        // The refresh runs in the background and its result is not used here;
                        // prepareTrack goes on preparing the URI it already has.
                        scope.launch {
                            playbackRepository.getCardKey().let {
                                cardRepository.getCardToPlayOnPhone(
                                    it,
                                    null
                                )
                            }
                        }

                    }
                }

                override fun onPlay() {
                    super.onPlay()
                    // In car mode the player is only resumed and the session marked playing.
                    // Preferences, the notification, the foreground service and the prepared flag
                    // are not touched.
                    if (browseMode == BrowseMode.CarMode) {
                        logger.log(tag, "onPlay() car mode")
                        player.play()
                        this@apply.setPlaybackState(
                            PlaybackStateCompat.Builder()
                                .setState(
                                    PlaybackStateCompat.STATE_PLAYING,
                                    player.currentPosition,
                                    playbackSpeed
                                )
                                .setActions(512)
                                .build()
                        )
                    } else {
                        // A track prepared here sets prepared once onPlay has started it, so later
                        // phone-mode onPlay calls resume it instead of preparing it again.
                        if (!prepared) {
                            // The prepared flag is still false here, so the track loaded now is
                            // not prepared a second time below.
                            logger.log(tag, "onPlay(): calling prepareTrack()")
                            prepareTrack()
                        } else {
                            logger.log(tag, "onPlay(): already prepared")
                        }

                        preferences.sharedPreferences?.edit {
                            putBoolean(PreferenceKeys.isPlaying.key, true)
                        }

                        // Setting playWhenReady makes a freshly prepared track start as soon as it
                        // has loaded.
                        player.playWhenReady = true

                        this@YotoPlayerService.mediaSession?.setPlaybackState(
                            PlaybackStateCompat.Builder()
                                .setState(
                                    PlaybackStateCompat.STATE_PLAYING,
                                    player.currentPosition,
                                    playbackSpeed
                                )
                                .build()
                        )

                        notificationBuilder.apply {
                            updatePlaybackState(player.currentPosition, ((playbackRepository.getCurrentTrack()?.duration ?: 0) * 1000).toLong(), playbackSpeed)
                            showNowPlaying(
                                this@YotoPlayerService,
                                playbackRepository.getCardKey(),
                                playbackRepository.getCurrentTrackName() ?: ""
                            )
                        }
                        // The foreground service starts after the notification has been updated,
                        // so startForeground gets a notification for the current track.
                        startForegroundService()

                        // a track prepared just above is already loading; only an earlier prepared one is restarted here
                        if (prepared) {
                            // For a track prepared earlier, for example by onPrepare or by
                            // switchTrack, prepare() and play() start it again after a stop or
                            // release.
                            player.prepare()
                            player.play()
                        }
                        prepared = true

                        // The extras are published 1.5 s after the start, once the player should
                        // report a real duration; a pause within that time makes the delayed call
                        // do nothing.
                        Handler(Looper.getMainLooper()).postDelayed({
                            updatePlaybackState()
                        }, 1500)
                    }
                }

                override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                    super.onPlayFromMediaId(mediaId, extras)
                    logger.log(tag, "onPlayFromMediaId: $mediaId")
                    if (mediaId != null) {
                        // The children and the starting item both come from the library's records
                        // for this media id; without children nothing plays and only a log line is
                        // written.
                        val children = mediaRepository.getChildrenFrom(mediaId)
                        val startingCard = mediaRepository.findChild(mediaId)
                        val startTrackUrl = startingCard?.description?.mediaUri.toString()
                        if (children != null) {
                            val dataSourceFactory = DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, "Yoto"))
                            // The starting item's URI becomes the only source, and every child's
                            // URI is then appended after it in list order.
                            player.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(startTrackUrl))))
                            children.forEach { track ->
                                val trackToAdd = track.description?.mediaUri
                                player.addMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(trackToAdd.toString()))))
                            }
                            this@YotoPlayerService.mediaSession?.setMetadata(startingCard)

                            // Sends play through the session's own controller, so the onPlay
                            // callback above runs with the current browse mode.
                            this@YotoPlayerService.mediaSession?.controller?.transportControls?.play()

                            // The session is marked playing from 0 before the player is prepared,
                            // because the new list starts at its first source.
                            this@apply.setPlaybackState(
                                PlaybackStateCompat.Builder()
                                    .setState(
                                        PlaybackStateCompat.STATE_PLAYING,
                                        0L,
                                        playbackSpeed
                                    )
                                    .setActions(512)
                                    .build()
                            )

                            player.prepare()
                            player.play()
                        } else {
                            logger.log(tag, "Couldn't find metadata for mediaId: $mediaId")
                        }
                    } else {
                        logger.log(tag, "Media id is null")
                    }
                }

                override fun onSeekTo(position: Long) {
                    super.onSeekTo(position)
                    seekTo(position)
                }

                // Rewind steps back one chapter when the repository allows it. Otherwise it falls
                // through to onSkipToPrevious, which works out the previous track itself.
                override fun onRewind() {
                    super.onRewind()
                    playbackRepository.rebuildTrackCounts()
                    cardRepository.currentCard.value?.let { card ->
                        val chapterKey = playbackRepository.getCurrentChapterKey()
                        val trackKey = playbackRepository.getCurrentTrackKey()
                        // The skip is logged against the chapter and track that are current before
                        // the move, with the player's duration and position at that moment.
                        trackReporter.logSkip(
                            card,
                            chapterKey,
                            trackKey,
                            player.contentDuration,
                            player.contentPosition,
                            playbackRepository.getCardTitle(),
                            "skip"
                        )
                    }

                    if (playbackRepository.canGoPreviousChapter()) {
                        playbackRepository.previousChapter()
                        switchTrack("skip-prev")
                    } else {
                        onSkipToPrevious()
                    }
                }

                override fun onSkipToPrevious() {
                    super.onSkipToPrevious()

                    playbackRepository.rebuildTrackCounts()
                    cardRepository.currentCard.value?.let { card ->
                        val chapterKey = playbackRepository.getCurrentChapterKey()
                        val trackKey = playbackRepository.getCurrentTrackKey()
                        trackReporter.logSkip(
                            card,
                            chapterKey,
                            trackKey,
                            player.contentDuration,
                            player.contentPosition,
                            playbackRepository.getCardTitle(),
                            "skip"
                        )
                    }

                    // The fallbacks run in order: previous track, then the end of the previous
                    // chapter, then the start of the current position. Every case ends in
                    // switchTrack.
                    if (playbackRepository.canGoPreviousTrack()) {
                        playbackRepository.previousTrack()
                    } else if (playbackRepository.canGoPreviousChapter()){
                        playbackRepository.previousChapterEnd()
                    } else {
                        playbackRepository.resetPosition()
                    }
                    switchTrack("skip-prev")
                }

                override fun onSkipToNext() {
                    super.onSkipToNext()

                    playbackRepository.rebuildTrackCounts()
                    // A skip is reported only when there is a next chapter or track to go to.
                    // Running off the end of the card is not logged as a skip.
                    if (playbackRepository.canGoNextChapter() || playbackRepository.canGoNextTrack()) {
                        cardRepository.currentCard.value?.let { card ->
                            val chapterKey = playbackRepository.getCurrentChapterKey()
                            val trackKey = playbackRepository.getCurrentTrackKey()
                            trackReporter.logSkip(
                                card,
                                chapterKey,
                                trackKey,
                                player.contentDuration,
                                player.contentPosition,
                                playbackRepository.getCardTitle(),
                                "skip"
                            )
                        }
                    }

                    // A track that has played to its end counts as an auto-advance. For example,
                    // position 60000 of 60000 gives "auto-advance" and 30000 of 60000 gives
                    // "skip-next".
                    val startReason = if (player.currentPosition >= player.contentDuration) {
                        "auto-advance"
                    } else {
                        "skip-next"
                    }

                    // Repeat mode restarts the same track and changes neither the repository nor
                    // the reported start reason.
                    if (playbackRepository.isRepeatMode()) {
                        player.seekTo(0)
                    } else if (playbackRepository.canGoNextTrack()) {
                        playbackRepository.nextTrack()
                        switchTrack(startReason)
                    } else if (playbackRepository.canGoNextChapter()) {
                        playbackRepository.nextChapter()
                        switchTrack(startReason)
                    } else if (RepeatSettings.phoneRepeat()) {
                        // the phone repeats the card (the player screen's repeat): its first track after its last
                        playbackRepository.rewindToStart()
                        switchTrack(startReason)
                    } else if (FeatureFlags.INSTANCE.isEnabled() && playbackRepository.isLastTrack()) {
                        // This branch runs only when the feature flag is on and the repository
                        // says this is the last track; it then re-prepares whatever the repository
                        // points at after resetIfCardChanged.
                        playbackRepository.resetIfCardChanged()
                        switchTrack(startReason)
                    } else {
                        // nothing left to play: back to the start and pause
                        player.seekTo(0)
                        // Pausing reuses onPause, so the end of a card is also reported through
                        // logPause.
                        onPause()
                    }
                }

                override fun onFastForward() {
                    super.onFastForward()

                    playbackRepository.rebuildTrackCounts()
                    if (playbackRepository.canGoNextChapter() || playbackRepository.canGoNextTrack()) {
                        cardRepository.currentCard.value?.let { card ->
                            val chapterKey = playbackRepository.getCurrentChapterKey()
                            val trackKey = playbackRepository.getCurrentTrackKey()
                            trackReporter.logSkip(
                                card,
                                chapterKey,
                                trackKey,
                                player.contentDuration,
                                player.contentPosition,
                                playbackRepository.getCardTitle(),
                                "skip"
                            )
                        }
                    }

                    // Fast forward prefers the next chapter. Otherwise onSkipToNext picks the next
                    // track, or repeats, or stops.
                    if (playbackRepository.canGoNextChapter()) {
                        playbackRepository.nextChapter()
                        switchTrack("skip-next")
                    } else {
                        onSkipToNext()
                    }
                }

                private fun switchTrack(startReason: String) {
                    logger.log(tag, "Switching track")
                    // Playback is held off before the new source is prepared, so the old track
                    // cannot keep playing while the next one loads.
                    player.playWhenReady = false
                    prepareTrack()

                    // The start reason goes to the repository before onPlay runs.
                    playbackRepository.setCardTitle(startReason)

                    // By this point prepared is usually true, so onPlay calls prepare() and play()
                    // on the source just loaded. If it is still false, onPlay prepares the track a
                    // second time.
                    onPlay()
                }

                private fun prepareTrack() {
                    val dataSourceFactory = DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, "Yoto"))
                    playbackRepository.getCurrentTrackSource().let {
                        val uri = Uri.parse(it)
                        // The expiry check runs before the player is prepared, but preparing does
                        // not wait for the refresh it may start.
                        checkTrackExpiry(uri)
                        player.prepare(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)))
                    }

                    // An empty card key leaves the card id the repository already had.
                    playbackRepository.getCardKey().let { cardToken ->
                        if (cardToken.isNotEmpty()) {
                            playbackRepository.setCardId(cardToken)
                        }
                    }
                }
            })

            // Publishing the session token to the browser service is what lets browser clients
            // connect to this session.
            this@YotoPlayerService.sessionToken = sessionToken

            this@YotoPlayerService.mediaSession = this

            // The controller registers with the session only after the session is complete, and
            // the notification builder is then created with both of them.
            appUIReceivers = PlaybackController(baseContext).also { it.register(this) }

            notificationBuilder = PlayerNotificationBuilder(applicationContext, this, appUIReceivers, playbackRepository, logger)
        }
    }

    override fun onDestroy() {
        // Cleaning up resources
        player.stop()
        // The player is stopped and released first, then the session, the receivers and both
        // coroutine scopes.
        player.release()
        mediaSession?.release()
        appUIReceivers.unregister()
        notificationBuilder.cancelScope()
        scope.cancel()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // A track that ends while playWhenReady is true goes to the next one through the session.
        // onSkipToNext then sees the position at the duration and reports "auto-advance".
        if (playbackState == Player.STATE_ENDED && playWhenReady) {
            mediaSession?.controller?.transportControls?.skipToNext()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the task releases the player, but the session and notification stay until
        // onDestroy.
        player.stop()
        player.release()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        logger.log(tag, "onGetRoot: clientPackageName: $clientPackageName clientUid: $clientUid")
        // Only the client with this exact package name gets car mode, the "root" id and the style
        // hints; every other client gets the repository's root id and no extras.
        return if (clientPackageName == "com.google.android.projection.gearhead") {
            browseMode = BrowseMode.CarMode
            // Both hints fall back to their defaults when the key is missing and are null when
            // rootHints is null. They are only logged and do not shape the root.
            val maximumRootChildLimit: Int? = rootHints?.getInt("androidx.media.MediaBrowserCompat.Extras.KEY_ROOT_CHILDREN_LIMIT", 4)
            val extrasKeySupportedRootChildrenFlags: Int? = rootHints?.getInt("androidx.media.MediaBrowserCompat.Extras.KEY_ROOT_CHILDREN_SUPPORTED_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)

            logger.log(tag, "onGetRoot car mode set: $clientPackageName, $clientUid, maximumRootChildLimit: $maximumRootChildLimit")

            val extras: Bundle = Bundle()
            // Each style hint is set only for a Remote or Local source; any other source leaves
            // that key out of the extras.
            if (AndroidAutoLibrary.browseSource == AndroidAutoLibrary.Source.Remote) {
                extras.putInt(
                    "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                    1
                )
            } else if (AndroidAutoLibrary.browseSource == AndroidAutoLibrary.Source.Local) {
                extras.putInt(
                    "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                    2
                )
            }
            if (AndroidAutoLibrary.playableSource == AndroidAutoLibrary.Source.Remote) {
                extras.putInt(
                    "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                    1
                )

            } else if (AndroidAutoLibrary.playableSource == AndroidAutoLibrary.Source.Local) {
                extras.putInt(
                    "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                    2
                )
            }

            BrowserRoot("root", extras)
        } else {
            logger.log(tag, "onGetRoot, phone mode set: $clientPackageName, $clientUid")
            BrowserRoot(playbackRepository.getRootId(), null)
        }
    }

    override fun onLoadChildren(parentMediaId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        try {
            // Each call installs a new listener and replaces the one from the call before, so only
            // this parent's listener can answer from now on.
            mediaRepository.setListener(object : MediaListener {
                override fun onChildrenLoaded(mediaId: String, children: List<MediaMetadataCompat>) {
                    // Children of another parent (a load this call replaced) are not this result's.
                    if (mediaId != parentMediaId) return
                    try {
                        // Each child keeps its description, and its flags come from the long
                        // stored under METADATA_KEY_YOTO_FLAGS.
                        result.sendResult(children.map { child ->
                                MediaBrowserCompat.MediaItem(
                                    child.description,
                                    child.getLong(METADATA_KEY_YOTO_FLAGS).toInt()
                                )
                            }.toMutableList()
                        )
                        setLoadingChildren(false)
                    } catch (exception: Exception) {
                        logger.logException(tag, exception)
                    }
                }
            })

            // A load still pending for another parent lost its listener above: its result is
            // answered with none and this parent's load starts.
            pendingChildren?.takeIf { loadingChildren && it.first != parentMediaId }?.let {
                // For example, while parent A is pending, a call for B sends null to A's result,
                // clears the flag, and then starts B's load below.
                it.second.sendResult(null)
                setLoadingChildren(false)
            }
            // Only one repository load runs at a time; a call for the same parent arriving while
            // one is pending starts nothing new and only detaches.
            if (!loadingChildren) {
                setLoadingChildren(true)
                // The load starts only when no other load is outstanding; getChildren reports
                // whether it finished at once.
                val isImmediate = mediaRepository.getChildren(applicationContext, parentMediaId)
                logger.log(tag, "onLoadChildren() car mode, parentMediaId: $parentMediaId isSynchronous: $isImmediate")
                // An immediate load returns without detaching or recording the result.
                if (isImmediate) return
            }
            // The result is recorded and detached whenever a load is still outstanding; a later
            // call for the same parent replaces this record with its own result.
            pendingChildren = parentMediaId to result
            result.detach()
        } catch (exception: Exception) {
            logger.logException(tag, exception)
            // A thrown exception answers the result with null only while the flag was set;
            // otherwise the result is left as it was.
            if (loadingChildren) {
                setLoadingChildren(false)
                result.sendResult(null)
            }
        }
    }
}
