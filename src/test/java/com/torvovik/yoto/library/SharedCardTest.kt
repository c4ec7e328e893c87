package com.torvovik.yoto.library

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.BackendServer
import standin.LibraryRoutes
import java.net.HttpURLConnection
import java.net.URL

/**
 * A share link another family's member made (on the stand-in), handed to the launcher, opens the library's
 * shared-card dialog with the sharer's name; keep adds the card, refuse leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class SharedCardTest {
    private val server = BackendServer()
    private val sharer = "bob@example.org"

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /** The sharer's card and the link the stand-in makes for it, as the sharer's app asks for it. */
    private fun link(cardId: String, title: String): String {
        LibraryRoutes.addCard(server, cardId, title, LibraryRoutes.userId(server, sharer), "", "Hello")
        val c = URL(server.url() + "/card/sharelink/" + cardId).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + server.issueAccessToken(sharer))
        return Regex("\"uri\":\"([^\"]+)\"").find(c.inputStream.reader().readText())!!.groupValues[1]
    }

    private fun open(link: String): Dialog {
        AppHostAccess.launch(link)
        AppHostAccess.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button)?.isShown == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun sharedCardIsKeptOrRefused() {
        SignedInLibrary.start(server)
        AppHostAccess.signUp(server.url(), sharer, AppHostAccess.PASSWORD)

        val dialog = open(link("gift1", "Shared Songs"))
        assertEquals("Shared by $sharer", dialog.findViewById<TextView>(R.id.label4)!!.text.toString())
        val keep = dialog.findViewById<TextView>(R.id.button)!!
        assertEquals("Keep it", keep.text.toString())
        keep.performClick()
        AppHostAccess.waitFor { LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1") }

        open(link("gift2", "Other Songs")).findViewById<View>(R.id.retryButton)!!.performClick()
        assertFalse(LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift2"))
    }

    /** A link to a card the family already owns: the preview started in its dialog stops when the dialog is closed. */
    @Test
    fun ownedCardPreviewStopsOnClose() {
        SignedInLibrary.start(server)
        AppHostAccess.signUp(server.url(), sharer, AppHostAccess.PASSWORD)
        val url = link("gift1", "Shared Songs")
        open(url).findViewById<View>(R.id.button)!!.performClick()
        AppHostAccess.waitFor { LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "gift1") }

        val shell = AppHostAccess.launch(url)
        AppHostAccess.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.detailNextButton)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        val player = SignedInLibrary.screen(shell).viewModel.getOfflinePlayer()
        dialog.findViewById<View>(R.id.detailNextButton)!!.performClick()
        assertNotNull(player.player)
        dialog.findViewById<View>(R.id.detailActionButton)!!.performClick()
        assertNull(player.player)
    }
}
