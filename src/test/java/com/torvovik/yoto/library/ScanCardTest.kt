/*
 * Drives the library's scan-to-open path under Robolectric. NFC is reported present and enabled,
 * and a signed-in library opens against a BackendServer that has one card uid registered for
 * yoto1. The owned page's first tile is bound by hand and tapped to open the scan sheet. A mock
 * tag then arrives as a new intent on the same shell activity. The test waits for the shell to
 * navigate to the track listing with yoto1 as its argument and for the sheet to close.
 */
package com.torvovik.yoto.library

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.cards2.CardAdapter
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.BackendServer
import standin.LibraryRoutes

/** The library's scan tile opens the scan sheet; the card then held to the phone opens its details. */
@RunWith(RobolectricTestRunner::class)
class ScanCardTest {
    /**
     * Each test instance gets its own backend; the After method stops it and Koin so the next test
     * starts a fresh app graph.
     */
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun scannedCardOpensItsDetails() {
        // A phone with NFC switched on: the library's owned cards start with the scan tile.
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val shell = SignedInLibrary.open(server) as FragmentActivity
        LibraryRoutes.addCardUid(server, "04A1B2C3", "yoto1")
        // Page 0 holds the owned cards. Creating and binding position 0 by hand gives the tile
        // without waiting for layout, and its tag identifies it as the scan tile.
        val owned = SignedInLibrary.page(SignedInLibrary.screen(shell), 0, CardAdapter::class.java)
        val adapter = owned.adapter as CardAdapter
        val tile = adapter.createViewHolder(owned, 0)
        adapter.bindViewHolder(tile, 0)
        assertEquals("scan_a_card", tile.itemView.tag)
        tile.itemView.findViewById<View>(R.id.overlayLayout)!!.performClick()
        AppHostAccess.waitFor { shell.supportFragmentManager.findFragmentByTag("ScanCardBottomSheetDialog") != null }

        // The card's tag, as the system hands it to the shell's foreground dispatch.
        val tag = Tag.createMockTag(byteArrayOf(4, -95, -78, -61), intArrayOf(), arrayOf<Bundle>(), 0L)
        val discovered = Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.id)
        // callActivityOnNewIntent delivers the intent to the running shell, as foreground dispatch
        // would, rather than starting a new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shell, discovered)

        val nav = AppHostAccess.nav(shell)
        AppHostAccess.waitFor { nav.currentDestination!!.id == R.id.trackListingsDestination }
        assertEquals("yoto1", nav.currentBackStackEntry!!.arguments!!.getString("cardToViewId"))
        AppHostAccess.waitFor { shell.supportFragmentManager.findFragmentByTag("ScanCardBottomSheetDialog") == null }
    }
}
