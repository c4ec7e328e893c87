package com.torvovik.yoto.library

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.player.TrackListingsFragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendServer
import standin.LibraryRoutes

/** A card tapped in the library opens its details; title, track count and tracks show under the header. */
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
        SignedInLibrary.openCard(shell, 0, "moonstories")
        val nav = AppHostAccess.nav(shell)
        assertEquals(R.id.trackListingsDestination, nav.currentDestination!!.id)
        val cardId = nav.currentBackStackEntry!!.arguments!!.getString("cardToViewId")!!
        // the real card details screen lists the card's tracks from the stand-in, below its header
        val screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { (screen.view?.findViewById<RecyclerView>(R.id.listRecycler)?.adapter?.itemCount ?: 0) > 3 }
        val header = screen.requireView().findViewById<View>(R.id.appBarLayout)!!
        val headerBottom = IntArray(2).also { header.getLocationInWindow(it) }[1] + header.height
        for (text in listOf("Moon Stories", "3 stories", "Crescent")) {
            val shown = SignedInLibrary.text(screen.requireView(), text)!!
            assertTrue(text, IntArray(2).also { shown.getLocationInWindow(it) }[1] >= headerBottom)
        }

        cards.getCardToView(cardId)
        val card = cards.viewCard.value!!
        assertEquals("Moon Stories", card.title)
        assertEquals(listOf("Full Moon", "New Moon", "Crescent"), card.content.chapters.flatMap { it.tracks }.map { it.title })
        assertTrue(cards.viewOwnership.value!!.cardIsInFamilyLibrary!!)
    }

    /**
     * An own playlist's details offer edit and add audio; after going back, a catalogue card opened from the
     * library's discover page offers neither, though the card service held the playlist while it loaded.
     */
    @Test
    fun catalogueCardAfterOwnPlaylistOffersNoEditing() {
        val shell = SignedInLibrary.open(server)
        val editing = listOf(R.id.skipButton, R.id.timeView, R.id.repeatButton, R.id.closeButton)
        SignedInLibrary.openCard(shell, 2, "Zebra Songs")
        var screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { editing.all { screen.view?.findViewById<View>(it)?.isShown == true } }
        screen.requireView().findViewById<View>(R.id.backButton)!!.performClick()
        AppHostAccess.waitFor { AppHostAccess.screen(shell) !is TrackListingsFragment }

        val library = SignedInLibrary.screen(shell)
        library.binding.pager.currentItem = 1
        AppHostAccess.waitFor { SignedInLibrary.text(library.binding.pager.findViewById<View>(R.id.listRecyclerView)!!, "Star Facts") != null }
        (SignedInLibrary.text(library.binding.pager.findViewById<View>(R.id.listRecyclerView)!!, "Star Facts")!!.parent as View)
            .findViewById<View>(R.id.icon)!!.performClick()
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is TrackListingsFragment }
        screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { screen.view?.let { SignedInLibrary.text(it, "Planets") } != null }
        for (id in editing) assertFalse(screen.resources.getResourceEntryName(id), screen.requireView().findViewById<View>(id)!!.isShown)
    }

    /**
     * The details screen's menu offers a bought card's removal and the user's own playlist's edit, share and
     * delete; remove takes the card out of the family library, delete deletes the playlist.
     */
    @Test
    fun menuRemovesAndDeletesCards() {
        val shell = SignedInLibrary.open(server)
        openMenu(shell, 0, "bearsongs", listOf(R.id.linkCardBottomSheetRemove),
            listOf(R.id.linkCardBottomSheetEdit, R.id.linkCardBottomSheetShare, R.id.linkCardBottomSheetDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHostAccess.waitFor { !LibraryRoutes.inLibrary(server, SignedInLibrary.EMAIL, "yoto2") }
        AppHostAccess.waitFor { AppHostAccess.screen(shell) !is TrackListingsFragment }

        openMenu(shell, 2, "Zebra Songs", listOf(R.id.linkCardBottomSheetDelete, R.id.linkCardBottomSheetEdit,
            R.id.linkCardBottomSheetShare), listOf(R.id.linkCardBottomSheetRemove))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHostAccess.waitFor { !LibraryRoutes.cardExists(server, "own1") }
    }

    /** Share from the menu asks the stand-in for the card's link and offers it to other apps. */
    @Test
    fun menuSharesTheCardLink() {
        val shell = SignedInLibrary.open(server)
        openMenu(shell, 2, "Apple Tales", listOf(R.id.linkCardBottomSheetShare), listOf())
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

    /**
     * Opens a card's details from the library's [page] (SignedInLibrary.openCard) and the screen's menu; checks that
     * the menu shows the [shown] rows and not the [hidden] ones, then taps the first shown row.
     */
    private fun openMenu(shell: Activity, page: Int, tagOrTitle: String, shown: List<Int>, hidden: List<Int>) {
        SignedInLibrary.openCard(shell, page, tagOrTitle)
        val screen = AppHostAccess.screen(shell) as TrackListingsFragment
        AppHostAccess.waitFor { cards.viewCard.value != null && screen.view?.findViewById<View>(R.id.menuButton)?.isShown == true }
        screen.requireView().findViewById<View>(R.id.menuButton)!!.performClick()
        val menu = ShadowDialog.getLatestDialog()
        for (id in hidden) assertFalse(menu.findViewById<View>(id)!!.isShown)
        for (id in shown) assertTrue(menu.findViewById<View>(id)!!.isShown)
        menu.findViewById<View>(shown[0])!!.performClick()
    }
}
