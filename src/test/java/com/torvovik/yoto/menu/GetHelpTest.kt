/*
 * Launches the app without signing in, opens the help screen from the Menu tab and clicks its
 * first row. It then reads the data URL of the activity that click started.
 */
package com.torvovik.yoto.menu

import android.view.View
import app.Destinations
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's help entry opens the help screen, whose first row opens the support site. */
@RunWith(RobolectricTestRunner::class)
class GetHelpTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun helpOpensTheSupportSiteTaggedSignedOut() {
        Browser.install()
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_menu
        AppHostAccess.nav(shell).navigate(Destinations.help)
        val help = AppHostAccess.screen(shell) as GetHelpFragment
        help.requireView().requireViewById<View>(R.id.innerLayout).performClick()
        // The expected link carries source, medium and campaign query tags. The medium is the
        // logged-out one because no sign-in step runs before launch.
        assertEquals(
            "https://support.example?utm_source=Sample_app&utm_medium=logged_out&utm_campaign=get-help",
            shadowOf(shell).nextStartedActivity.dataString
        )
    }
}
