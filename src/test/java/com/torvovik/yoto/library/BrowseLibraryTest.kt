package com.torvovik.yoto.library

import app.cards.CardListAdapter
import app.cards.GeneralCardAdapter
import app.library.model.CardCategory
import androidx.recyclerview.widget.RecyclerView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** J13: the library tab shows the stand-in's cards, and swiping the pager moves between the tabs. */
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
        // owned: the family's card from the stand-in (Moon Stories)
        assertTrue(library.cardsHelper!!.itemCount >= 1)

        // created: header, make-a-playlist tile, then the user's own cards and the family section
        val created = SignedInLibrary.page(library, 2, GeneralCardAdapter::class.java)
        assertEquals(CardCategory.created, library.viewModel.getSelectedTab().value)
        assertTrue(created.adapter!!.itemCount >= 4)

        // podcasts: the content list's title row and its podcast
        SignedInLibrary.page(library, 3, CardListAdapter::class.java)
        assertEquals(CardCategory.podcasts, library.viewModel.getSelectedTab().value)

        // sleep: the header, the sleep sounds list's group title and its card
        library.binding.pager.currentItem = 5
        assertEquals(CardCategory.sleep, library.viewModel.getSelectedTab().value)
        AppHostAccess.waitFor { library.binding.pager.findViewById<RecyclerView>(R.id.panelList)?.adapter?.itemCount == 3 }
    }
}
