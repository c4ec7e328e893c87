package com.torvovik.yoto.library

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.ui.dialogs.PlayerListener
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.player.TrackListingsFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendServer
import standin.LibraryRoutes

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
        // the real card details screen lists the card's tracks from the stand-in
        val screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { (screen.view?.findViewById<RecyclerView>(R.id.listRecycler)?.adapter?.itemCount ?: 0) > 3 }

        cards.getCardToView(cardId)
        val card = cards.viewCard.value!!
        assertEquals("Moon Stories", card.title)
        assertEquals(listOf("Full Moon", "New Moon", "Crescent"), card.content.chapters.flatMap { it.tracks }.map { it.title })
        assertTrue(cards.viewOwnership.value!!.cardIsInFamilyLibrary!!)
    }

    /** J18: the details screen's menu removes a card from the family library and deletes the user's own card. */
    @Test
    fun menuRemovesAndDeletesCards() {
        val shell = SignedInLibrary.open(server)
        openMenu(shell, "yoto1", R.id.linkCardBottomSheetRemove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHostAccess.waitFor { !LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "yoto1") }
        AppHostAccess.waitFor { AppHostAccess.screen(shell) !is TrackListingsFragment }

        openMenu(shell, "own1", R.id.linkCardBottomSheetDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHostAccess.waitFor { !LibraryRoutes.cardExists(server, "own1") }
    }

    /** J19: share from the menu asks the stand-in for the card's link and offers it to other apps. */
    @Test
    fun menuSharesTheCardLink() {
        val shell = SignedInLibrary.open(server)
        openMenu(shell, "own2", R.id.linkCardBottomSheetShare)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.confirmCheckBox)!!.isChecked = true
        dialog.findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        AppHostAccess.waitFor { shadowOf(shell).peekNextStartedActivity() != null }
        val chooser = shadowOf(shell).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = (shell.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(link, link.startsWith(server.url() + "/share/") && link.endsWith("cardId=own2"))
        assertTrue(text.endsWith(link))
    }

    /** Opens the card's details through the shell's router and taps a row of the screen's menu. */
    private fun openMenu(shell: Activity, cardId: String, row: Int) {
        GlobalContext.get().get<PlayerListener>().onUrlChanged(cardId)
        val screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { cards.viewCard.value?.cardId == cardId && screen.view != null }
        screen.requireView().findViewById<android.view.View>(R.id.menuButton)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(row)!!.performClick()
    }
}
