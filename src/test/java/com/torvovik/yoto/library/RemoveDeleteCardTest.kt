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

/** J18: removing a card takes it out of the family library; deleting a made card deletes it. */
@RunWith(RobolectricTestRunner::class)
class RemoveDeleteCardTest {
    private val server = BackendServer()
    private val cards get() = GlobalContext.get().get<CardLocalService>()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun removeAndDeleteTakeEffectOnTheBackend() = runBlocking {
        SignedInLibrary.open(server)
        cards.loadLibraryCards()
        assertTrue(cards.removeCardFromLibrary("yoto1"))
        assertFalse(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "yoto1"))
        cards.deleteCard("own1")
        assertFalse(LibraryRoutes.cardExists(server, "own1"))
        assertEquals(listOf("own2"), cards.topLevelCards.value!!.map { it.cardId })
    }
}
