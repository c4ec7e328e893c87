package com.torvovik.yoto.player

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.os.Binder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import com.torvovik.yoto.AppHostAccess
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * Connects a media browser to the app's YotoPlayerService the way the player screens (phone) or a
 * car head unit (its own package name) do, on the service the app's start binds (AppHostAccess.playerService).
 * Robolectric's media controllers do not pass transport commands on to a session, so [Connection.controls]
 * is the service session's own callback, which the system calls for a controller's commands.
 */
object PlayerServiceHost {
    const val CAR_PACKAGE = "com.google.android.projection.gearhead"

    class Connection(val browser: MediaBrowserCompat, val controls: MediaSessionCompat.Callback)

    private fun sessionCallback(service: YotoPlayerService): MediaSessionCompat.Callback {
        val session = YotoPlayerService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service)
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
        val getCallback = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImpl").getMethod("getCallback")
        return getCallback.apply { isAccessible = true }.invoke(impl) as MediaSessionCompat.Callback
    }

    fun connect(clientPackage: String? = null): Connection {
        val app = RuntimeEnvironment.getApplication()
        val service = AppHostAccess.playerService()
        val component = ComponentName(app, YotoPlayerService::class.java)
        Shadows.shadowOf(app.packageManager).setPackagesForUid(Binder.getCallingUid(), app.packageName, CAR_PACKAGE)
        val client: Context = if (clientPackage == null) app else object : ContextWrapper(app) {
            override fun getPackageName() = clientPackage
        }
        var connected = false
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(client, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                connected = true
            }
        }, null)
        browser.connect()
        AppHostAccess.waitFor { connected }
        return Connection(browser, sessionCallback(service))
    }
}
