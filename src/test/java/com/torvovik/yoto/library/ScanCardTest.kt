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

/** J17: a scanned card (its tag UID) resolves to the card on the backend. */
@RunWith(RobolectricTestRunner::class)
class ScanCardTest {
    private val server = BackendServer()
    private val cards get() = GlobalContext.get().get<CardLocalService>()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun scannedUidResolvesToItsCard() = runBlocking {
        SignedInLibrary.open(server)
        LibraryRoutes.addCardUid(server, "04A1B2C3", "yoto1")
        val response = GlobalContext.get().get<CardRepository>().resolveCard("phone", "04A1B2C3")
        assertEquals("yoto1", response.card.cardId)
        assertEquals("Moon Stories", response.card.title)
    }
}
