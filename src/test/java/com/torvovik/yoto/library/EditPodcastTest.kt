/*
 * Checks that the podcasts page's add tile launches a web editor link carrying an access token.
 * The podcasts list is found through its CardListAdapter, and the tile is taken as the parent of
 * its label. A browser activity is registered in Robolectric's package manager before the click,
 * so the ACTION_VIEW intent has a handler and is recorded as the next started activity.
 */
package com.torvovik.yoto.library

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.cards.CardListAdapter
import app.cards.sort.ViewIds
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import standin.BackendServer

/** The podcasts tab's add tile (in the content's podcasts list) opens the podcast editor on the web with the user's token. */
@RunWith(RobolectricTestRunner::class)
class EditPodcastTest {
    /**
     * Each test instance has its own server, which is stopped along with Koin after the test.
     */
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun addTileOpensTheWebEditor() {
        val shell = SignedInLibrary.open(server)
        val podcasts = SignedInLibrary.page(SignedInLibrary.screen(shell), 3, CardListAdapter::class.java)
        com.torvovik.yoto.AppHostAccess.waitFor { SignedInLibrary.text(podcasts, "Add a podcast") != null }
        val tile = SignedInLibrary.text(podcasts, "Add a podcast")!!.parent as android.view.View
        // The test host has no browser: one is installed for the editor's link.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packages = Shadows.shadowOf(shell.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // The click goes to the tile's image view, found by the cardImage id inside the label's
        // parent.
        tile.findViewById<android.view.View>(ViewIds.cardImage)!!.performClick()

        // nextStartedActivity hands back the recorded intent without opening anything, so only its
        // data string is checked.
        val web = Shadows.shadowOf(shell).nextStartedActivity
        assertTrue(web.dataString!!.startsWith("https://my.cards.example/card/edit-podcast#access_token="))
    }
}
