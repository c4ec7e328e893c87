/*
 * Posts one news item whose body links to an in-app store address on a local BackendServer, opens
 * the News tab and checks that the web view loaded a page containing the item. It then hands that
 * link to the web view's client and takes the activity intent the client started. That intent is
 * delivered to the shell as a new intent, and the test checks that navigation reaches the store
 * destination.
 */
package com.torvovik.yoto.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.activitystream.ActivityStreamFragment
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import standin.NewsRoutes

/** The News tab shows the feed the news service has for this user and follows its in-app links. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        backend.useForApp()
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun newsTabShowsTheFeedAndFollowsItsInAppLinks() {
        NewsRoutes.post(backend, "New in the shop", "<a href=\"https://link.example/navigate/store\">Shop</a>", null)
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_news
        val news = AppHostAccess.screen(shell) as ActivityStreamFragment
        val web = news.requireView().requireViewById<WebView>(R.id.shopWebView)
        // The feed loads asynchronously, so nothing is read until the web view has been given a
        // URL.
        AppHostAccess.waitFor { shadowOf(web).lastLoadedUrl != null }
        // The loaded URL is fetched directly, so the check reads what the server served rather
        // than what the web view rendered.
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("New in the shop"))

        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://link.example/navigate/store"))
        // true means the client handled the link itself instead of letting the web view load it.
        assertTrue(handled)
        val link = shadowOf(shell).nextStartedActivity
        // onNewIntent is protected in Activity, so reflection is used to deliver the started
        // intent back to the running shell.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(shell, link)
        assertEquals(R.id.storeDestination, AppHostAccess.nav(shell).currentDestination!!.id)
    }

    /**
     * Only getUrl carries test data. The other answers describe a plain top-level GET made by a
     * user gesture.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
