package com.torvovik.yoto.library

import app.preferences.PreferenceKeys
import com.torvovik.yoto.AppHostAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** J14: the library's sections follow the chosen sort, and search narrows them to the matching cards. */
@RunWith(RobolectricTestRunner::class)
class SearchAndSortTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun searchNarrowsAndSortsOrder() {
        SignedInLibrary.open(server)
        val library = SignedInLibrary.libraryViewModel()
        library.loadLibrary()
        AppHostAccess.waitFor { library.getLibraryReady().value == true }
        val prefs = library.getPreferences().sharedPreferences!!
        // "My playlists" header, the make-a-playlist card, then the user's own cards
        fun ownSection() = library.buildLibrarySections().map { it.title }.subList(2, 4)

        prefs.edit().putString(PreferenceKeys.myLibrarySort.key, "A-Z").commit()
        assertEquals(listOf("Apple Tales", "Zebra Songs"), ownSection())
        prefs.edit().putString(PreferenceKeys.myLibrarySort.key, "Z-A").commit()
        assertEquals(listOf("Zebra Songs", "Apple Tales"), ownSection())

        assertEquals(setOf("Apple Tales"), library.searchLibrary("ap").map { it.title }.toSet())
        assertEquals(emptyList<Any>(), library.searchLibrary(""))
    }
}
