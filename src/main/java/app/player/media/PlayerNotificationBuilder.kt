/*
 * Builds the media-style playback notification and keeps the MediaSessionCompat's metadata and
 * playback state matched to it on every build. Each build reads the loaded card and track from
 * contentLibrary, the play state from the session controller, and the cached position, duration,
 * speed, artwork URI and bitmap held in this object. updatePlaybackState stores new timing values
 * and then rebuilds. showNowPlaying records the artwork URI, downloads the card image on an IO
 * coroutine, and reposts the notification from the main thread under notificationId. cancelScope
 * cancels that coroutine scope, after which no further downloads run.
 */
package app.player.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.analytics.Logger2
import app.library.DrawableIds
import app.library.PlaybackPosition
import com.torvovik.yoto.player.android_auto.ArtworkUriHelper
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlayerNotificationBuilder(private val context:Context,
                                private val mediaSession: MediaSessionCompat?,
                                private val appUIReceivers: PlaybackController,
                                private val contentLibrary: PlaybackPosition,
                                private val logger: Logger2,
                                ) {


    private val tag: String = "PlayerNotificationBuilder"
    /**
     * Every notify call here uses this ID, so each post replaces the shown notification instead of
     * adding another.
     */
    val notificationId = 777
    /**
     * A SupervisorJob means one failed download coroutine does not cancel the others launched on
     * job.
     */
    private val scope = SupervisorJob()
    /**
     * The IO dispatcher keeps the blocking network reads in loadArtworkAsync off the main thread.
     */
    private val job = CoroutineScope(Dispatchers.IO + scope)

    /**
     * These two fields persist between builds. The URI goes into session metadata and the bitmap
     * becomes the large icon, until showNowPlaying or clearArtwork changes them.
     */
    private var artworkUri:Uri? = null
    private var artwork:Bitmap? = null
    /**
     * Read by every build for the session playback state. They change only through
     * updatePlaybackState or direct assignment.
     */
    var position:Long   = 0
    var duration:Long   = 0
    var playbackSpeed:Float = 1.0f



    /**
     * Besides returning the notification, each call creates the channel and overwrites the
     * session's metadata and playback state, so calling it has side effects even if the result is
     * discarded.
     */
    fun buildNotification(): Notification {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var pendingIntent: PendingIntent?   = null
        try {
            // If this throws, the error is logged and the notification is built without a content
            // intent.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } catch (e: Exception) {
           logger.logException(tag, e)
        }
        val notificationManager    = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var playPauseButton        = DrawableIds.playIcon
        val channelId:String
            // Channels exist only from Android O. Creating an existing channel ID again does not
            // add a second channel, and low importance keeps the notification silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "com.torvovik.yoto.player.NOW_PLAYING"
                val channel = NotificationChannel(channelId, "Player", NotificationManager.IMPORTANCE_LOW)
                channel.description = "Player channel"
                notificationManager.createNotificationChannel(channel)
             }else{
                channelId = ""
            }
        var token: MediaSessionCompat.Token? = null
        if (mediaSession != null) {
            token = mediaSession.sessionToken
        }
        val activeCardId    = contentLibrary.getLoadedCardId()
        val activeTrackName = contentLibrary.getCurrentTrackName()
        contentLibrary.getMetadataTitle()

        // Only an exact STATE_PLAYING counts as playing. A null session, buffering or stopped
        // state shows the play icon and is reported below as paused.
        val playing = mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        if(playing) playPauseButton = DrawableIds.pauseIcon

        // When artworkUri is null, the string template stores the text "null" as the art URI.
        mediaSession?.setMetadata( MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, activeCardId)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, activeTrackName)
            .putString(MediaMetadataCompat.METADATA_KEY_ART_URI,    "$artworkUri")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,   duration)
            .build())

        val state =  if (playing) PlaybackStateCompat.STATE_PLAYING else  PlaybackStateCompat.STATE_PAUSED

        // Controllers extrapolate progress from position and speed. For example, position 30000 at
        // speed 1.5 displays 33000 two seconds later.
        mediaSession?.setPlaybackState(PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            .setState(state, this.position, this.playbackSpeed) .build())

        // The compact view indices 0, 1 and 2 refer to the three addAction calls in order, so
        // reordering the actions changes which buttons appear when collapsed.
        val builder: NotificationCompat.Builder  = NotificationCompat.Builder(context, channelId)
                .setContentTitle(activeCardId)
                .setContentText(activeTrackName)
                .setSmallIcon(DrawableIds.smallIcon)
                .setSound(null)
                .setLargeIcon(artwork)
                .addAction(DrawableIds.previousIcon,   "Previous", appUIReceivers.getPreviousIntent())
                .addAction(playPauseButton, "PlayPause", appUIReceivers.getPlayIntent())
                .addAction(DrawableIds.nextIcon,   "Next",     appUIReceivers.getNextIntent())
                .setStyle(MediaStyle().setMediaSession(token).setShowActionsInCompactView(*intArrayOf(0, 1, 2)))
                .setContentIntent(pendingIntent)
                .setPriority(0)
                .setColor(ContextCompat.getColor(context, android.R.color.white))
                .setVisibility(1)

        return builder.build()
    }

    /**
     * Returns the rebuilt notification without posting it, so the caller must post it.
     */
    fun updatePlaybackState(position: Long,duration: Long,playbackSpeed:Float):Notification {
        this.position       = position
        this.duration       = duration
        this.playbackSpeed  = playbackSpeed
        return buildNotification()
    }


    fun cancelScope() {
        job.cancel()
    }

    /**
     * The URI built from artworkUrl is used only in metadata. The bitmap is downloaded from
     * contentLibrary's current card URI. A null or empty path skips the download and keeps the
     * existing bitmap.
     */
    fun showNowPlaying(context: Context, cardId: String, artworkUrl: String) {
        val uri = ArtworkUriHelper(logger).remoteArtworkUri(context, cardId, artworkUrl)
        this@PlayerNotificationBuilder.artworkUri = uri
        val path = contentLibrary.getCurrentCardUri()
        if(path?.isNotEmpty() == true){
            val url = URL(path)
            loadArtworkAsync(url){ result ->
                artwork = result
                // Runs on the main thread through loadArtworkAsync, so the artwork write and the
                // repost happen there.
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(notificationId, buildNotification())
            }
        }
    }

    /**
     * Reposts using whatever state is cached now, without changing it.
     */
    fun refreshNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, buildNotification())
    }

    /**
     * Clears only the bitmap, not artworkUri, and the change appears at the next build.
     */
    fun clearArtwork() {
        this@PlayerNotificationBuilder.artwork = null
    }

    // Downloads the image in the background and hands it to the callback on the main thread
    private fun loadArtworkAsync(url: URL, callback: (Bitmap) -> Unit) {
        job.launch {
            try {
                runCatching {
                    val bitmap = BitmapFactory.decodeStream(url.openStream())
                    // Posting to the main looper hands the result back on the main thread rather
                    // than the IO thread.
                    Handler(Looper.getMainLooper()).post {
                        callback(bitmap)
                    }
                }
            }catch (e: IOException) {
                logger.logException(tag, e)
            }
        }
    }
}
