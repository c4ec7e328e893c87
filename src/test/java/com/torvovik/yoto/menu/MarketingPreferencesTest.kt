/*
 * Signs a user in on a local BackendServer and sets one e-mail preference there. It opens the
 * marketing preferences page, checks the view model's loaded flags, then changes the other flag
 * and polls the server until it records the change. The server is started before each test and
 * stopped after it, together with Koin.
 */
package com.torvovik.yoto.menu

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.menu.marketing.MarketingPreferencesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.AccountRoutes
import standin.BackendServer

/** The marketing preferences page shows the account's e-mail preferences and saves a change. */
@RunWith(RobolectricTestRunner::class)
class MarketingPreferencesTest {
    private val backend = BackendServer()
    private val email = "news@example.com"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun readsThePreferencesAndSavesAChange() {
        AppHostAccess.signIn(backend, email)
        // Only productEmail is set, so once loaded the two flags differ: true for product, false
        // for marketing.
        AccountRoutes.setPreference(backend, email, "productEmail", true)
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_menu
        AppHostAccess.nav(shell).navigate(R.id.marketingPreferencesDestination)
        val page = AppHostAccess.screen(shell) as MarketingPreferencesFragment
        // The preferences come from the server asynchronously, so the flags are only read once
        // loading has ended.
        AppHostAccess.waitFor { !page.viewModel.loading }
        assertEquals(true, page.viewModel.productEmail)
        assertEquals(false, page.viewModel.marketingEmail)

        page.viewModel.onMarketingEmailChanged(true)
        AppHostAccess.waitFor { AccountRoutes.preference(backend, email, "marketingEmail") == true }
        // Checked after the save to show that changing marketingEmail leaves productEmail as it
        // was on the server.
        assertEquals(true, AccountRoutes.preference(backend, email, "productEmail"))
    }
}
