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

/** J15: opening a card loads its chapters and tracks and what the user may do with it. */
@RunWith(RobolectricTestRunner::class)
class CardDetailsTest {
    private val server = BackendServer()
    private val cards get() = GlobalContext.get().get<CardLocalService>()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun openedCardHasChaptersAndTracks() = runBlocking {
        SignedInLibrary.open(server)
        cards.getCardToView("yoto1")
        val card = cards.viewCard.value!!
        assertEquals("Moon Stories", card.title)
        assertEquals(listOf("Full Moon", "New Moon", "Crescent"), card.content.chapters.flatMap { it.tracks }.map { it.title })
        assertTrue(cards.viewOwnership.value!!.cardIsInFamilyLibrary!!)
    }
}
