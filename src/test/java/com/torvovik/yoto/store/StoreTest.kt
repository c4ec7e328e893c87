/*
 * Checks the Store tab's layout order and the shop link each entry opens, both signed out and
 * signed in. assertStacked confirms that the listed views are all shown with a real height and
 * follow each other from top to bottom. Each test clicks entries and reads the URL of the activity
 * started, using Robolectric's shadow of the shell activity. The signed-out test needs no backend.
 * The signed-in test runs under the de-rDE qualifiers, starts its own BackendServer and stops it
 * in a finally block.
 */
package com.torvovik.yoto.store

import android.view.View
import android.widget.Button
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.menu.Browser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendServer

/** Each entry of the Store tab opens its shop page in the browser, tagged with its campaign. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @After
    fun stop() = stopKoin()

    /** The page's views, each shown and each below the one before it (none drawn over another). */
    private fun assertStacked(page: View, vararg ids: Int) {
        val views = ids.map { page.requireViewById<View>(it) }
        // isShown requires the view and all of its ancestors to be visible, and height > 0 rules
        // out a view that was laid out with no size.
        assertTrue(views.all { it.isShown && it.height > 0 })
        // zipWithNext pairs neighbours, so ids a, b, c give (a, b) and (b, c); each upper view
        // must end at or before the next one starts.
        views.zipWithNext().forEach { (upper, lower) -> assertTrue(upper.bottom <= lower.top) }
    }

    @Test
    fun storeEntriesOpenTheShopWithTheirCampaign() {
        Browser.install()
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
        val store = AppHostAccess.screen(shell) as StoreFragment
        assertStacked(store.requireView(), R.id.storeToolbarLayout, R.id.storeBuyYotoLayout, R.id.storeBrowseCardsSubtitle,
            R.id.primaryButton, R.id.detailsLayout, R.id.titleLayout, R.id.infoLayout, R.id.storeClub, R.id.footerLayout)
        // The clicks happen in this order, and each click's URL is read right after it, so the
        // results line up with the expected list below, starting with secondaryButton.
        val opened = listOf(R.id.secondaryButton, R.id.primaryButton, R.id.detailsLayout, R.id.titleLayout,
            R.id.infoLayout, R.id.storeClub, R.id.footerLayout).map {
            store.requireView().requireViewById<View>(it).performClick()
            // nextStartedActivity removes the intent it returns, so each click's URL is read
            // exactly once.
            shadowOf(shell).nextStartedActivity.dataString
        }
        // These are the signed-out query parameters shared by every link; each entry appends its
        // own campaign value, and the last link's value is empty.
        val tags = "utm_source=Example_app&utm_medium=logged_out&utm_campaign="
        assertEquals(listOf(
            "https://shop.example/?${tags}players#player-promos",
            "https://shop.example/collections/library?${tags}cardstore",
            "https://shop.example/collections/library?flag=new+to+shop&${tags}new_in",
            "https://shop.example/collections/library?flag=best+selling&${tags}best_selling",
            "https://shop.example/collections/library?content-type=make+your+own&${tags}MYO",
            "https://shop.example/club?${tags}yoto-club",
            "https://space.example?${tags}",
        ), opened)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun signedInTheStoreOffersPlayersAndTagsLinksSignedIn() {
        // The server lives only in this test, because signing in needs it and the signed-out test
        // does not.
        val backend = BackendServer()
        backend.start()
        try {
            AppHostAccess.signIn(backend, "shopper@example.com")
            Browser.install()
            val shell = AppHostAccess.launch()
            shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
            val store = AppHostAccess.screen(shell) as StoreFragment
            val players = store.requireView().requireViewById<Button>(R.id.secondaryButton)
            // Signed in, the players button shows the store_content_logged_out_auth string.
            assertEquals(shell.getString(R.string.store_content_logged_out_auth), players.text.toString())
            // signed in, "Browse cards" comes first and the players block after the last row; no club in Germany
            assertStacked(store.requireView(), R.id.storeToolbarLayout, R.id.storeBrowseCardsTitle, R.id.storeBrowseCardsSubtitle,
                R.id.primaryButton, R.id.detailsLayout, R.id.titleLayout, R.id.infoLayout, R.id.footerLayout, R.id.storeBuyYotoLayout)
            assertEquals(View.GONE, store.requireView().requireViewById<View>(R.id.storeClub).visibility)
            store.requireView().requireViewById<View>(R.id.primaryButton).performClick()
            // Signed in, the link's utm_medium becomes logged_in.
            assertTrue(shadowOf(shell).nextStartedActivity.dataString!!.contains("utm_medium=logged_in&utm_campaign=cardstore"))
        } finally {
            backend.stop()
        }
    }
}
