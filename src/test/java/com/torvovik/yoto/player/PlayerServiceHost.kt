package com.torvovik.yoto.player

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardAdapter
import com.torvovik.yoto.R
import com.torvovik.yoto.library.SignedInLibrary
import player.binding.PlayerBinding
import android.content.Context
import android.content.ContextWrapper
import android.os.Binder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import app.auth.AuthService
import app.devices.local.DeviceLocalService
import auth.CredentialsManager
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import org.threeten.bp.OffsetDateTime
import app.network2.ApiClientFactory
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAlarmManager
import standin.BackendServer
import standin.LibraryRoutes
import standin.MqttBroker
import standin.MqttPlayer
import standin.PlaybackRoutes

/**
 * Connects a media browser to the app's YotoPlayerService the way the player screens (phone) or a
 * car head unit (its own package name) do, on the service the app's start binds (AppHostAccess.playerService).
 * Robolectric's media controllers do not pass transport commands on to a session, so [Connection.controls]
 * is the service session's own callback, which the system calls for a controller's commands.
 */
object PlayerServiceHost {
    const val CAR_PACKAGE = "com.google.android.projection.gearhead"

    /** The shell [signedInWithPlayer] started. */
    lateinit var shell: Activity

    class Connection(val browser: MediaBrowserCompat, val controls: MediaSessionCompat.Callback)

    fun sessionCallback(service: YotoPlayerService): MediaSessionCompat.Callback {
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

    /**
     * Signed in as ann@example.org (the library of [SignedInLibrary.start]; its credentials kept as the app's sign-in keeps them)
     * with the card moon1 in the family library and the stand-in player
     * player-1 joined to the family (its set-up step, through the app's signed-in server client) on the
     * started broker; the app started ([shell]), moon1 loaded for the phone and the family's players fetched.
     */
    fun signedInWithPlayer(server: BackendServer, broker: MqttBroker): MqttPlayer {
        broker.start()
        broker.useForApp()
        PlaybackRoutes.useBroker(broker)
        SignedInLibrary.start(server)
        // the app's sign-in keeps the account's credentials (LoginViewModel, LoginResultHandler); the players list restores them to connect
        val koin = GlobalContext.get()
        val login = runBlocking { koin.get<AuthService>().login(SignedInLibrary.EMAIL, AppHostAccess.PASSWORD) }
        koin.get<CredentialsManager>().saveCredentials(RuntimeEnvironment.getApplication(), AuthTokenCredentials(login.idToken, login.accessToken,
            OffsetDateTime.now().plusSeconds(login.expiresIn.toLong()).toEpochSecond() * 1000, login.refreshToken))
        LibraryRoutes.addCard(server, "moon1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon")
        LibraryRoutes.addToLibrary(server, "ann@example.org", "moon1", "physical")
        server.addDevice("player-1", "4321", "Kitchen")
        val retrofit = koin.get<ApiClientFactory>().getServerRetrofit()
        retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("device-v2/popCode/family")!!)
            .post("{\"popCode\":\"4321\",\"deviceId\":\"player-1\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val player = MqttPlayer(broker, "player-1")
        shell = AppHostAccess.launch()
        runBlocking { koin.get<CardLocalService>().getCardToPlayOnPhone("moon1", null) }
        runBlocking { koin.get<DeviceLocalService>().fetchMyDevices() }
        return player
    }

    /**
     * From the library tab (the shell at its start): the play button on the tile of the card titled [title] among the owned
     * cards plays the card and opens the full player screen; returns that screen once its view is up.
     */
    fun openPlayer(shell: Activity, title: String): PlayerFragment {
        tapTile(shell, title, R.id.cardButton)
        AppHostAccess.waitFor { (AppHostAccess.screen(shell) as? PlayerFragment)?.view != null }
        return AppHostAccess.screen(shell) as PlayerFragment
    }

    /** Taps the view [viewId] (its play button, its picture) on the library tile of the owned card titled [title]. */
    fun tapTile(shell: Activity, title: String, viewId: Int) {
        val owned = SignedInLibrary.page(SignedInLibrary.screen(shell), 0, CardAdapter::class.java)
        val adapter = owned.adapter as CardAdapter
        val tag = title.lowercase().replace(" ", "").replace("-", "")
        fun tile() = (0 until adapter.itemCount).map { adapter.createViewHolder(owned, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
            .firstOrNull { it.itemView.tag == tag }
        AppHostAccess.waitFor { tile() != null }
        // the phone lets the app schedule exact alarms (the player screen's PlayerViewModel.getLibraryReady)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        tile()!!.itemView.findViewById<View>(viewId)!!.performClick()
    }

    /** The mini player's device button, then the family's player: the picker's row after the phone's. */
    fun pickPlayerInMiniPlayer(mini: MinimisedPlayerFragment) {
        mini.requireView().findViewById<View>(R.id.deviceButton)!!.performClick()
        val list = mini.requireView().findViewById<RecyclerView>(R.id.devicesRecyclerView)!!
        AppHostAccess.waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        firstText(list.findViewHolderForAdapterPosition(1)!!.itemView)!!.performClick()
    }

    /** The first text in a row (a device picker row's name, which the picker's taps go to). */
    fun firstText(v: View): TextView? = when (v) {
        is TextView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    /** The player screen's views, by the names the screen uses. */
    fun views(screen: PlayerFragment): PlayerBinding = DataBindingUtil.getBinding(screen.requireView())!!
}
