/*
 * Checks the library's search toolbar across the pager's pages. Z-A on the owned page changes the
 * first tile; the sort button is hidden on page 3. On page 2, Z-A is saved to preferences and used
 * by the view model's sections. Search then narrows page 2 to the matching card, and clearing it
 * restores the full list. After each change, the created page's action button must still sit above
 * the grid.
 */
package com.torvovik.yoto.library

import android.widget.PopupWindow
import app.cards.CardListAdapter
import app.cards.GeneralCardAdapter
import app.cards2.CardAdapter
import app.preferences.PreferenceKeys
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.BackendServer

/**
 * The sort control shows where sorting acts: on the owned and created tabs its menu orders the cards (not on
 * the podcasts tab); the search field narrows them.
 */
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
        // owned: A-Z (Bear Songs first), then Z-A from the sort menu
        val owned = SignedInLibrary.page(library, 0, CardAdapter::class.java)
        assertEquals("bearsongs", owned.getChildAt(0).tag)
        sortZToA(library)
        // The new order shows only after the list rebinds, so the first child's tag is polled
        // rather than checked once.
        AppHostAccess.waitFor { owned.getChildAt(0)?.tag == "moonstories" }

        SignedInLibrary.page(library, 3, CardListAdapter::class.java)
        assertFalse(library.binding.searchToolbar.sortButton.isShown)
        val created = SignedInLibrary.page(library, 2, GeneralCardAdapter::class.java)
        sortZToA(library)
        val prefs = library.viewModel.getPreferences().sharedPreferences!!
        assertEquals("Z-A", prefs.getString(PreferenceKeys.myLibrarySort.key, null))
        // "My playlists" header, the make-a-playlist tile, then the user's own cards Z to A
        assertEquals(listOf("Zebra Songs", "Apple Tales"), library.viewModel.buildLibrarySections().map { it.title }.subList(2, 4))

        // The unfiltered item count is the baseline: the wait below needs a strictly smaller
        // count, so a search matching everything would not pass.
        val all = created.adapter!!.itemCount
        val toolbar = library.binding.searchToolbar
        toolbar.searchButton.performClick()
        AppHostAccess.waitFor { toolbar.searchInput.isShown }
        // the field stands beside the magnifier, which stays shown
        assertTrue(toolbar.searchButton.isShown && left(toolbar.searchInput) >= left(toolbar.searchButton) + toolbar.searchButton.width)
        toolbar.searchInput.setText("apple")
        AppHostAccess.waitFor { created.adapter!!.itemCount < all && SignedInLibrary.text(created, "Apple Tales") != null }
        assertEquals(null, SignedInLibrary.text(created, "Zebra Songs"))
        // The view model's search is also queried directly, so its filter and the list shown must
        // agree on the single title.
        assertEquals(setOf("Apple Tales"), library.viewModel.searchLibrary("apple").map { it.title }.toSet())
        assertGridBelowButton(library, created)

        toolbar.clearButton.performClick()
        AppHostAccess.waitFor { !toolbar.searchInput.isShown && SignedInLibrary.text(created, "Zebra Songs") != null }
        // Sorting again after the search is cleared, then re-checking the layout, shows the button
        // still stands above the grid once the full list is back.
        sortZToA(library)
        assertGridBelowButton(library, created)
    }

    /**
     * Returns the x of the view's top-left corner in window coordinates; top takes y the same way,
     * so views under different parents can be compared.
     */
    private fun left(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[0]

    private fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** The created page's make-a-playlist button stands above the grid, whose first row shows. */
    private fun assertGridBelowButton(library: MyLibraryFragment, created: androidx.recyclerview.widget.RecyclerView) {
        val button = library.requireView().findViewById<android.view.View>(R.id.screenActionButton)!!
        val first = created.getChildAt(0)!!
        assertTrue(button.isShown && first.isShown && top(first) >= top(button) + button.height)
    }

    private fun sortZToA(library: MyLibraryFragment) {
        assertTrue(library.binding.searchToolbar.sortButton.isShown)
        library.binding.searchToolbar.sortButton.performClick()
        // latestPopupWindow is the popup most recently shown in the app, here the menu the sort
        // button has just opened.
        val menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PopupWindow
        menu.contentView.findViewById<android.view.View>(R.id.sort_z_to_a_option)!!.performClick()
        AppHostAccess.waitFor { true }
    }
}
