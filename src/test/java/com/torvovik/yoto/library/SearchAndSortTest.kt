package com.torvovik.yoto.library

import app.cards.sort.OwnedAToZComparator
import app.cards.sort.OwnedLastPlayedComparator
import app.cards.sort.OwnedZToAComparator
import app.search.CardSearchFilter
import cards.local.CardLocalService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** J14: the library's cards from the backend are narrowed by a search term and ordered by each sort. */
@RunWith(RobolectricTestRunner::class)
class SearchAndSortTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun searchNarrowsAndSortsOrder() = runBlocking {
        SignedInLibrary.open(server)
        val cards = GlobalContext.get().get<CardLocalService>()
        cards.loadLibraryCards()
        val library = cards.topLevelCards.value!!
        val generalCards = library.map { it.card }

        assertEquals(listOf("Apple Tales", "Moon Stories", "Zebra Songs"), generalCards.sortedWith(OwnedAToZComparator()).map { it.title })
        assertEquals(listOf("Zebra Songs", "Moon Stories", "Apple Tales"), generalCards.sortedWith(OwnedZToAComparator()).map { it.title })
        assertEquals(3, library.sortedWith(OwnedLastPlayedComparator()).size)
        // "on" is contained in two titles; "ap" starts one
        assertEquals(listOf("Moon Stories", "Zebra Songs"), CardSearchFilter().filterGeneralCards("on", generalCards).map { it.title })
        assertEquals(listOf("Apple Tales"), CardSearchFilter().filterGeneralCards("ap", generalCards).map { it.title })
    }
}
