package com.torvovik.yoto.library

import com.torvovik.yoto.AppHostAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes

/** J16: a card shared with me loads, can be added to the family library, and then counts as already mine. */
@RunWith(RobolectricTestRunner::class)
class SharedCardTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun sharedCardIsAcceptedIntoTheLibrary() {
        SignedInLibrary.open(server)
        LibraryRoutes.addCard(server, "gift1", "Shared Songs", "someone-else", "", "Hello")
        val library = SignedInLibrary.libraryViewModel()

        library.getCardSharedWithMe("gift1")
        AppHostAccess.waitFor { library.getSharedCardResponse().value != null }
        val shared = library.getSharedCardResponse().value!!
        assertEquals("Shared Songs", shared.card.title)
        assertFalse(library.isSharedCardAvailable(shared))

        library.addCardToFamily("gift1", shared.card.title!!)
        AppHostAccess.waitFor { library.getCardAddedSuccess().value == true }
        assertTrue(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1"))

        library.getSharedCardResponse().value = null
        library.getCardSharedWithMe("gift1")
        AppHostAccess.waitFor { library.getSharedCardResponse().value != null }
        assertTrue(library.isSharedCardAvailable(library.getSharedCardResponse().value!!))
    }
}
