package com.torvovik.yoto.library

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.YotoApplication
import androidx.work.impl.WorkManagerImpl
import com.torvovik.yoto.connectivity.ConnectionWorker
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackendServer
import standin.LibraryRoutes

/**
 * Test set-up for the library tests: the backend stand-in with a signed-in user (AppHostAccess)
 * whose family library holds a few cards, free cards and content lists; [open] then starts the app,
 * which opens on the library tab for the signed-in user.
 */
object SignedInLibrary {
    const val EMAIL = "ann@example.org"

    fun start(server: BackendServer): String {
        server.start()
        val userId = AppHostAccess.signIn(server, EMAIL)

        LibraryRoutes.addCard(server, "own1", "Zebra Songs", userId, "", "Stripes", "Savannah")
        LibraryRoutes.addCard(server, "own2", "Apple Tales", userId, "", "Orchard")
        LibraryRoutes.addCard(server, "yoto1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon", "Crescent")
        LibraryRoutes.addCard(server, "yoto2", "Bear Songs", "yoto", "music", "Honey")
        LibraryRoutes.addCard(server, "disc1", "Star Facts", "yoto", "stories", "Planets")
        LibraryRoutes.addCard(server, "pod1", "Kids Podcast", "yoto", "podcast", "Episode 1")
        LibraryRoutes.addCard(server, "add_a_podcast", "Add a podcast", "yoto", "podcast")
        LibraryRoutes.addCard(server, "free1", "Free Radio", "yoto", "radio", "Live")
        LibraryRoutes.addCard(server, "sleep1", "Rain Sounds", "yoto", "sleep", "Rain")
        LibraryRoutes.addToLibrary(server, EMAIL, "own1", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "own2", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "yoto1", "physical")
        LibraryRoutes.addToLibrary(server, EMAIL, "yoto2", "physical")
        LibraryRoutes.addCover(server, "yoto2")
        LibraryRoutes.addFreeCard(server, "free1")
        LibraryRoutes.addCardList(server, "DISCOVER", "Discover", "New this week", "disc1", "sleep1")
        LibraryRoutes.addCardList(server, "PODCASTS", "Podcasts", "Top podcasts", "pod1", "add_a_podcast")
        LibraryRoutes.addCardList(server, "SLEEP-SOUNDS", "Sleep", "Calm", "sleep1")
        LibraryRoutes.addCardList(server, "RADIO", "Radio", "Stations", "free1")
        // The image loader's content provider (covers), which a phone starts from the app's manifest; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider::class.java, RuntimeEnvironment.getApplication().packageName + ".com.squareup.picasso")
        networkUp()
        return userId
    }

    /**
     * The library loads only once ConnectionWorker has reported the network. Robolectric's network
     * lacks the capabilities a phone's Wi-Fi has (validated internet, which WorkManager's connected
     * constraint needs; not VCN-managed, which the worker's request needs) and tells no callback of
     * it when one registers. This gives the active network those capabilities, which lets WorkManager
     * run the worker the app scheduled, then tells the worker's callback, as the system does.
     */
    fun networkUp() {
        // Robolectric keeps WorkManager's instance from an earlier test, whose network callback that
        // test's reset dropped; as in a new process, the app's start schedules its worker on a fresh one.
        val app = RuntimeEnvironment.getApplication() as YotoApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        YotoApplication::class.java.getDeclaredMethod("scheduleConnectionWorker").apply { isAccessible = true }.invoke(app)
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = Shadows.shadowOf(manager)
        val wifi = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        for (c in intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)) {
            Shadows.shadowOf(wifi).addCapability(c)
        }
        connectivity.setNetworkCapabilities(manager.activeNetwork, wifi)
        AppHostAccess.waitFor { connectivity.networkCallbacks.any { it.javaClass.name.startsWith(ConnectionWorker::class.java.name) } }
        connectivity.setNetworkCapabilities(manager.activeNetwork, wifi)
    }

    /** The phone loses its network: the system drops the active network and tells the callbacks. */
    fun networkDown() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        Shadows.shadowOf(manager).setActiveNetworkInfo(null)
        Shadows.shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
    }

    /** Sets up [start] and starts the app from its launcher; returns the shell, on the library tab. */
    fun open(server: BackendServer): Activity {
        start(server)
        val shell = AppHostAccess.launch()
        check(AppHostAccess.nav(shell).currentDestination!!.id == R.id.tabsDestination) { "not on the library tab" }
        return shell
    }

    /** The library screen the shell shows, once its library has loaded. */
    fun screen(shell: Activity): MyLibraryFragment {
        val library = AppHostAccess.screen(shell) as MyLibraryFragment
        AppHostAccess.waitFor { library.viewModel.getLibraryReady().value == true }
        return library
    }

    /** The shown text view under [root] that reads [text], or null. */
    fun text(root: View, text: String): View? = if (root is TextView && root.isShown && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), text) } }

    /** Taps a card on the library's [page]: an owned card's cover (its tile's tag) or a playlist's (its title). */
    fun openCard(shell: Activity, page: Int, tagOrTitle: String) {
        val library = screen(shell)
        library.binding.pager.currentItem = page
        AppHostAccess.waitFor { true }
        val tile = library.binding.pager.findViewWithTag<View>(tagOrTitle) ?: text(library.binding.pager, tagOrTitle)!!.parent as View
        tile.findViewById<View>(R.id.cardImage)!!.performClick()
    }

    /** Swipes the library's pager to [page] and returns the list there whose adapter is an [adapter]. */
    fun page(library: MyLibraryFragment, page: Int, adapter: Class<*>): RecyclerView {
        library.binding.pager.currentItem = page
        AppHostAccess.waitFor { true }
        fun find(v: View): RecyclerView? = if (v is RecyclerView && adapter.isInstance(v.adapter)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(library.binding.pager)!!
    }
}
