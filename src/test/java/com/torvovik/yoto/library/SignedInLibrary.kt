package com.torvovik.yoto.library

import android.app.Activity
import app.cards.sort.MyLibraryViewModel
import app.library.PlaybackPosition
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import standin.BackendServer
import standin.LibraryRoutes

/**
 * Test set-up for the library jobs: the backend stand-in with a signed-in user (AppHostAccess)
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
        LibraryRoutes.addCard(server, "pod1", "Kids Podcast", "yoto", "podcast", "Episode 1")
        LibraryRoutes.addCard(server, "free1", "Free Radio", "yoto", "radio", "Live")
        LibraryRoutes.addCard(server, "sleep1", "Rain Sounds", "yoto", "sleep", "Rain")
        LibraryRoutes.addToLibrary(server, EMAIL, "own1", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "own2", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "yoto1", "physical")
        LibraryRoutes.addFreeCard(server, "free1")
        LibraryRoutes.addCardList(server, "DISCOVER", "Discover", "New this week", "yoto1", "sleep1")
        LibraryRoutes.addCardList(server, "PODCASTS", "Podcasts", "Top podcasts", "pod1")
        LibraryRoutes.addCardList(server, "SLEEP-SOUNDS", "Sleep", "Calm", "sleep1")
        LibraryRoutes.addCardList(server, "RADIO", "Radio", "Stations", "free1")
        LibraryRoutes.addSharingPolicy(server, "Share with care", "Links work for five people.")
        return userId
    }

    /** Sets up [start] and starts the app from its launcher; returns the shell, on the library tab. */
    fun open(server: BackendServer): Activity {
        start(server)
        val shell = AppHostAccess.launch()
        check(AppHostAccess.nav(shell).currentDestination!!.id == R.id.tabsDestination) { "not on the library tab" }
        return shell
    }

    /**
     * The library screen's view model from the app's Koin graph (HomeModule). Its PlaybackPosition
     * is registered by PlayerModule, which is not in the app's list yet; until then the same class
     * is registered here.
     */
    fun libraryViewModel(): MyLibraryViewModel {
        val koin = GlobalContext.get()
        if (koin.getOrNull<PlaybackPosition>() == null) {
            koin.loadModules(listOf(module { single { PlaybackPosition(get(), get(), get(), get()) } }))
        }
        return koin.get()
    }
}
