package com.torvovik.yoto.library

import app.ui.dialogs.PlayerListener
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** J15: a card link opens the card's details from the library; the card loads its chapters and tracks. */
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
        val shell = SignedInLibrary.open(server)
        // the shell's router, as a card/<cardId> link uses it
        GlobalContext.get().get<PlayerListener>().onUrlChanged("yoto1")
        val nav = AppHostAccess.nav(shell)
        assertEquals(R.id.trackListingsDestination, nav.currentDestination!!.id)
        val cardId = nav.currentBackStackEntry!!.arguments!!.getString("cardToViewId")!!

        cards.getCardToView(cardId)
        val card = cards.viewCard.value!!
        assertEquals("Moon Stories", card.title)
        assertEquals(listOf("Full Moon", "New Moon", "Crescent"), card.content.chapters.flatMap { it.tracks }.map { it.title })
        assertTrue(cards.viewOwnership.value!!.cardIsInFamilyLibrary!!)
    }
}
