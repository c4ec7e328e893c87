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
import standin.BackendServer

/** J66: each entry of the Store tab opens its shop page in the browser, tagged with its campaign. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun storeEntriesOpenTheShopWithTheirCampaign() {
        Browser.install()
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
        val store = AppHostAccess.screen(shell) as StoreFragment
        val opened = listOf(R.id.secondaryButton, R.id.primaryButton, R.id.detailsLayout, R.id.titleLayout,
            R.id.infoLayout, R.id.storeClub, R.id.footerLayout).map {
            store.requireView().requireViewById<View>(it).performClick()
            shadowOf(shell).nextStartedActivity.dataString
        }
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
    fun signedInTheStoreOffersPlayersAndTagsLinksSignedIn() {
        val backend = BackendServer()
        backend.start()
        try {
            AppHostAccess.signIn(backend, "shopper@example.com")
            Browser.install()
            val shell = AppHostAccess.launch()
            shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
            val store = AppHostAccess.screen(shell) as StoreFragment
            val players = store.requireView().requireViewById<Button>(R.id.secondaryButton)
            assertEquals(shell.getString(R.string.store_content_logged_out_auth), players.text.toString())
            store.requireView().requireViewById<View>(R.id.primaryButton).performClick()
            assertTrue(shadowOf(shell).nextStartedActivity.dataString!!.contains("utm_medium=logged_in&utm_campaign=cardstore"))
        } finally {
            backend.stop()
        }
    }
}
