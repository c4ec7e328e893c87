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
import standin.LibraryRoutes

/** J20: the podcasts tab's add tile opens the podcast editor on the web with the user's token. */
@RunWith(RobolectricTestRunner::class)
class EditPodcastTest {
    private val server = BackendServer()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun addTileOpensTheWebEditor() {
        SignedInLibrary.start(server)
        LibraryRoutes.addCard(server, "add_a_podcast", "Add a podcast", "yoto", "podcast")
        LibraryRoutes.addCardList(server, "BYO", "Bring your own podcasts", "Your podcasts", "add_a_podcast")
        val shell = com.torvovik.yoto.AppHostAccess.launch()
        val library = SignedInLibrary.screen(shell)
        val podcasts = SignedInLibrary.page(library, 3, CardListAdapter::class.java)
        val adapter = podcasts.adapter as CardListAdapter
        com.torvovik.yoto.AppHostAccess.waitFor { adapter.itemCount >= 2 }
        val tile = adapter.createViewHolder(podcasts, 2)
        adapter.bindViewHolder(tile, 1)
        // The test host has no browser: one is installed for the editor's link.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packages = Shadows.shadowOf(shell.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        tile.itemView.findViewById<android.view.View>(ViewIds.cardImage)!!.performClick()

        val web = Shadows.shadowOf(shell).nextStartedActivity
        assertTrue(web.dataString!!.startsWith("https://my.cards.example/card/edit-podcast#access_token="))
    }
}
