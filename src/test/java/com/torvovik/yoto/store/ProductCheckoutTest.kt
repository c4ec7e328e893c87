/*
 * Opens a seeded product from the Store tab's navigation graph and follows its buy button through
 * to checkout, against a local BackendServer. The product carries a variant id of 4711 and two
 * chapter titles. With the InAppPurchasingMilestone2 property set, buying leads to
 * CheckoutFragment, which starts an activity for a cart URL. The test captures that URL and checks
 * that the server's basket for it holds one item of the product's variant. The property is cleared
 * after the test because system properties outlive a single test.
 */
package com.torvovik.yoto.store

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.ProductDetailsFragment
import com.torvovik.yoto.R
import com.torvovik.yoto.checkout.ui.CheckoutFragment
import com.torvovik.yoto.create.ComposeNodes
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
import standin.StoreRoutes

/** From the Store tab's graph, a product from the stand-in shows on its destination; buying it makes a basket and opens its cart page in the web shop. */
@RunWith(RobolectricTestRunner::class)
class ProductCheckoutTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        stopKoin()
        backend.stop()
        // System properties persist for the whole JVM, so leaving this set would leak into later
        // tests.
        System.clearProperty("remoteconfig.InAppPurchasingMilestone2")
    }

    @Test
    fun productShowsAndCheckoutOpensTheShopCartForItsVariant() {
        backend.start()
        StoreRoutes.addProduct(backend, "p-1", "The Owl Stories", "A. Writer", 7.99, "GBP", 4711L, "Owl wakes", "Owl flies")
        System.setProperty("remoteconfig.InAppPurchasingMilestone2", "true")
        AppHostAccess.signIn(backend, "buyer@example.com")
        Browser.install()
        val shell = AppHostAccess.launch()
        ComposeNodes.useCurrentKoin()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_store
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is StoreFragment }
        // The product is opened by its uuid directly through the navigation controller, not by
        // tapping a store row.
        AppHostAccess.nav(shell).navigate(R.id.productDetailsDestination, Bundle().apply { putString("productUuid", "p-1") })
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is ProductDetailsFragment }
        val product = AppHostAccess.screen(shell).requireView()
        AppHostAccess.waitFor { ComposeNodes.texts(product).contains("The Owl Stories") }
        // The second chapter is listed with its number in front, which gives "2 Owl flies".
        assertTrue(ComposeNodes.texts(product).containsAll(listOf("A. Writer", "2 Owl flies")))

        assertTrue(ComposeNodes.click(product, shell.getString(R.string.product_buy)))
        AppHostAccess.waitFor { AppHostAccess.screen(shell) is CheckoutFragment }
        var opened: String? = null
        // nextStartedActivity is consumed as it is read, so it is polled until checkout starts an
        // activity and the URL is kept.
        AppHostAccess.waitFor { opened = shadowOf(shell).nextStartedActivity?.dataString; opened != null }
        assertTrue(opened!!.startsWith("https://shop.example/cart/c/"))
        // The basket id is the cart URL's last path segment.
        val items = StoreRoutes.basketItems(backend, opened!!.substringAfterLast('/'))
        // The variant was seeded as 4711L, but the basket stores it as the string "4711" with a
        // quantity of 1.
        assertEquals(listOf(mapOf("variantId" to "4711", "quantity" to 1)), items)
    }
}
