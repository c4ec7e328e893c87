package com.torvovik.yoto.library

import app.card.api.CardRepository
import app.cms.CmsService
import cards.local.CardLocalService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes

/** J16: a card shared with the user is fetched, then accepted into the family library. */
@RunWith(RobolectricTestRunner::class)
class SharedCardTest {
    private val server = BackendServer()
    private val cards get() = GlobalContext.get().get<CardLocalService>()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun sharedCardIsAcceptedIntoTheLibrary() = runBlocking {
        SignedInLibrary.open(server)
        LibraryRoutes.addCard(server, "gift1", "Shared Songs", "someone-else", "", "Hello")
        val shared = cards.getSharedCard("gift1")!!
        assertEquals("Shared Songs", shared.card.title)
        assertFalse(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1"))
        assertTrue(cards.addCardToFamily("gift1"))
        assertTrue(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1"))
        assertFalse(cards.addCardToFamily("no-such-card"))
        assertTrue(cards.yotoCards.value!!)
    }
}
