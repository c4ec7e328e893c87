package com.torvovik.yoto.library

import android.os.Bundle
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.BackendServer
import standin.LibraryRoutes

/** J16: a share link opens the library's shared-card dialog; accept adds the card, reject leaves it out. */
@RunWith(RobolectricTestRunner::class)
class SharedCardTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun openShared(shell: android.app.Activity, cardId: String): android.app.Dialog {
        AppHostAccess.nav(shell).navigate(R.id.tabsDestination, Bundle().apply { putString("sharedCardId", cardId) })
        val library = SignedInLibrary.screen(shell)
        AppHostAccess.waitFor { library.viewModel.getSharedCardResponse().value?.card?.cardId == cardId }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun sharedCardIsAcceptedOrRejected() {
        val shell = SignedInLibrary.open(server)
        LibraryRoutes.addCard(server, "gift1", "Shared Songs", "someone-else", "", "Hello")
        LibraryRoutes.addCard(server, "gift2", "Other Songs", "someone-else", "", "Bye")

        openShared(shell, "gift1").findViewById<android.view.View>(R.id.button)!!.performClick()
        AppHostAccess.waitFor { LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1") }

        openShared(shell, "gift2").findViewById<android.view.View>(R.id.retryButton)!!.performClick()
        assertNull((AppHostAccess.screen(shell) as MyLibraryFragment).viewModel.getSharedCardResponse().value)
        assertFalse(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift2"))
    }
}
