package com.torvovik.yoto.library

import android.view.View
import app.cards.CardListAdapter
import app.cards2.CardAdapter
import app.library.model.CardCategory
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** Each library tab shows its list from the stand-in; swiping the pager moves between the tabs; offline, a message. */
@RunWith(RobolectricTestRunner::class)
class BrowseLibraryTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun libraryTabShowsEachSection() {
        val library = SignedInLibrary.screen(SignedInLibrary.open(server))
        assertEquals(6, library.binding.pager.adapter!!.count)
        assertEquals(CardCategory.owned, library.viewModel.getSelectedTab().value)
        // owned: the family's bought cards, by their covers (no empty-state text over them)
        val owned = SignedInLibrary.page(library, 0, CardAdapter::class.java)
        assertTrue(owned.isShown && owned.findViewWithTag<View>("moonstories").isShown)
        assertNull(SignedInLibrary.text(owned.rootView, library.getString(R.string.library_empty_title)))

        // podcasts, created, discover, radio, sleep: a card of each list, by its title
        val podcasts = SignedInLibrary.page(library, 3, CardListAdapter::class.java)
        AppHostAccess.waitFor { SignedInLibrary.text(podcasts, "Kids Podcast") != null }
        for ((page, list, title) in listOf(Triple(2, R.id.screenRecyclerView, "Zebra Songs"), Triple(1, R.id.listRecyclerView, "Star Facts"),
                Triple(4, R.id.recyclerList, "Free Radio"), Triple(5, R.id.panelList, "Rain Sounds"))) {
            library.binding.pager.currentItem = page
            AppHostAccess.waitFor { SignedInLibrary.text(library.binding.pager.findViewById<View>(list)!!, title) != null }
        }
        assertEquals(CardCategory.sleep, library.viewModel.getSelectedTab().value)

        // offline: the library's offline message stands in the pages' place
        SignedInLibrary.networkDown()
        AppHostAccess.waitFor { SignedInLibrary.text(library.binding.root, library.getString(R.string.library_offline_title)) != null }
        assertFalse(library.binding.pager.isShown)
    }
}
