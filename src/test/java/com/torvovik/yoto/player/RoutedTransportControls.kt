package com.torvovik.yoto.player

import android.os.Bundle
import com.torvovik.yoto.AppHostAccess
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the system's media routing: a media controller's transport commands reach the
 * app's media session callback (YotoPlayerService's), as the system delivers them on a device.
 * Robolectric's controllers drop them. Used with @Config(shadows = [RoutedTransportControls::class]).
 */
@Implements(className = "android.media.session.MediaController\$TransportControls")
class RoutedTransportControls {
    private val session get() = PlayerServiceHost.sessionCallback(AppHostAccess.playerService())

    @Implementation
    protected fun prepare() = session.onPrepare()

    @Implementation
    protected fun play() = session.onPlay()

    @Implementation
    protected fun pause() = session.onPause()

    @Implementation
    protected fun skipToNext() = session.onSkipToNext()

    @Implementation
    protected fun skipToPrevious() = session.onSkipToPrevious()

    @Implementation
    protected fun seekTo(position: Long) = session.onSeekTo(position)

    @Implementation
    protected fun sendCustomAction(action: String, args: Bundle?) = session.onCustomAction(action, args)
}
