package com.torvovik.yoto.store

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.create.ComposeNodes
import com.torvovik.yoto.discover.DiscoverFragment
import destination.DiscoverDestination
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes

/** From the Store tab's graph, discover opens on the section its argument names and lists the stand-in's content; discover links the other sections. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun discoverListsTheContentOfItsSections() {
        backend.start()
        LibraryRoutes.addCard(backend, "c-1", "Bedtime Tales", "yoto", "stories")
        LibraryRoutes.addCard(backend, "c-2", "Rain Sounds", "yoto", "sleep")
        LibraryRoutes.addCardList(backend, "DISCOVER", "Discover", "New this week", "c-1")
        LibraryRoutes.addCardList(backend, "SLEEP-SOUNDS", "Sleep sounds", "Calm", "c-2")
        AppHostAccess.signIn(backend, "explorer@example.com")
        val shell = AppHostAccess.launch()
        ComposeNodes.useCurrentKoin()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is StoreFragment }
        AppHostAccess.nav(shell).navigate(R.id.discoverDestination,
            Bundle().apply { putSerializable("startDestination", DiscoverDestination.SLEEP) })
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is DiscoverFragment }
        val sleep = AppHostAccess.screen(shell).requireView()
        AppHostAccess.waitFor { ComposeNodes.texts(sleep).contains("Rain Sounds") }
        assertTrue(ComposeNodes.texts(sleep).contains("Calm"))
        assertFalse(ComposeNodes.texts(sleep).contains("Bedtime Tales"))

        AppHostAccess.nav(shell).navigate(R.id.discoverDestination)
        AppHostAccess.waitFor { ComposeNodes.texts(AppHostAccess.screen(shell).requireView()).contains("Bedtime Tales") }
        val discover = AppHostAccess.screen(shell).requireView()
        assertTrue(ComposeNodes.click(discover, "Sleep sounds"))
        AppHostAccess.waitFor { ComposeNodes.texts(discover).contains("Rain Sounds") }
        // Back to the Store tab: the section's load still in flight (its LaunchedEffect) stops with the screen. A reply
        // landing after the test would post to Compose's main dispatcher (one per JVM) while Robolectric clears the main
        // looper, leaving that dispatcher stuck for the Compose screens of the tests that follow.
        AppHostAccess.nav(shell).popBackStack(R.id.storeDestination, false)
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is StoreFragment }
    }
}
