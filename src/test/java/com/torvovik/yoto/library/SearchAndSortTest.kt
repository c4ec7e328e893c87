package com.torvovik.yoto.library

import android.widget.PopupWindow
import app.cards.GeneralCardAdapter
import app.preferences.PreferenceKeys
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.BackendServer

/** J14: on the library's created tab the sort menu orders the cards and the search field narrows them. */
@RunWith(RobolectricTestRunner::class)
class SearchAndSortTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun searchNarrowsAndSortOrders() {
        val library = SignedInLibrary.screen(SignedInLibrary.open(server))
        val created = SignedInLibrary.page(library, 2, GeneralCardAdapter::class.java)

        library.binding.searchToolbar.sortButton.performClick()
        val menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PopupWindow
        menu.contentView.findViewById<android.view.View>(R.id.sort_z_to_a_option)!!.performClick()
        AppHostAccess.waitFor { true }
        val prefs = library.viewModel.getPreferences().sharedPreferences!!
        assertEquals("Z-A", prefs.getString(PreferenceKeys.myLibrarySort.key, null))
        // "My playlists" header, the make-a-playlist tile, then the user's own cards Z to A
        assertEquals(listOf("Zebra Songs", "Apple Tales"), library.viewModel.buildLibrarySections().map { it.title }.subList(2, 4))

        val all = created.adapter!!.itemCount
        library.binding.searchToolbar.searchButton.performClick()
        library.binding.searchToolbar.searchInput.setText("apple")
        AppHostAccess.waitFor { created.adapter!!.itemCount < all }
        assertEquals(setOf("Apple Tales"), library.viewModel.searchLibrary("apple").map { it.title }.toSet())
    }
}
