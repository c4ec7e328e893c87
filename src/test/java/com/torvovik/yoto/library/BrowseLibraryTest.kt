package com.torvovik.yoto.library

import app.cms.CmsService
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

/** J13: the library's card store loads the family library, the free cards and the content lists (tabs). */
@RunWith(RobolectricTestRunner::class)
class BrowseLibraryTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun loadsEachTabFromTheBackend() = runBlocking {
        SignedInLibrary.open(server)
        val cards = GlobalContext.get().get<CardLocalService>()
        cards.getFreeCards()
        cards.loadLibraryCards()
        cards.syncLibrary()

        assertEquals(listOf("own1", "own2", "yoto1"), cards.topLevelCards.value!!.map { it.cardId })
        assertEquals(listOf("free1"), cards.getGeneralCardList().map { it.cardId })
        // discover: a title row, then the group's cards
        assertEquals(listOf("New this week", "yoto1", "sleep1"), cards.getCardLists(1).map { it.cardId })
        assertEquals("pod1", cards.getPodcastCard().cardId)
        val cms = GlobalContext.get().get<CmsService>()
        assertEquals(listOf("sleep1"), cms.sleepSoundsCardList!!.cardGroups.single().cards.map { it.cardId })
    }
}
