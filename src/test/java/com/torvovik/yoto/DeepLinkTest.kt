/*
 * Launches the shell with a link as the launcher's deeplinkurl extra and checks where navigation
 * ends. A navigate link should reach the store destination; a card link should reach the tabs
 * destination, carrying the card id as an argument.
 */
package com.torvovik.yoto

import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A deep link handed to the launcher opens its screen in the shell. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @After
    fun stop() = stopKoin()

    private fun navControllerOf(link: String) =
        (AppHost.launch(link, null, 2) as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment).let { it as NavHostFragment }.navController

    @Test
    fun newsFeedLinkOpensTheStoreTab() {
        // Expects the path after navigate to select the store destination.
        assertEquals(R.id.storeDestination, navControllerOf("https://link.example/navigate/store").currentDestination!!.id)
    }

    @Test
    fun cardShareLinkOpensTheLibraryOnThatCard() {
        val entry = navControllerOf("https://cards.example/card-42").currentBackStackEntry!!
        assertEquals(R.id.tabsDestination, entry.destination.id)
        // Expects the link's last path segment to arrive as the sharedCardId argument of the tabs
        // entry.
        assertEquals("card-42", entry.arguments!!.getString("sharedCardId"))
    }
}
