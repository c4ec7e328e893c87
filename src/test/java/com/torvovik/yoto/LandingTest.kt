/*
 * Follows a first run through the landing screen. The shell opens on the landing destination with
 * its options invisible while the terms dialog is up. Accepting the terms shows the options and
 * stores landingSeen in app_preferences. The look-around button then moves to the tabs destination
 * with tabId "discover". The NavController is read once and reused, since every step stays in the
 * same activity.
 */
package com.torvovik.yoto

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** On the first run the landing asks to accept the terms, then its tiles lead on. */
@RunWith(RobolectricTestRunner::class)
class LandingTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun acceptingTheTermsShowsTheTilesThatLeadToTheLibrary() {
        val activity = AppHost.launch(null, null, 2) as FragmentActivity
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.landingDestination, nav.currentDestination!!.id)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.landingScreenOptions)!!.visibility)

        // Takes the most recent dialog Robolectric recorded as the terms dialog; the cast throws
        // if the last dialog shown was of another kind.
        val terms = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper, so the visibility check sees its
        // effect.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.landingScreenOptions)!!.visibility)
        // Mode 0 is MODE_PRIVATE, the same file the app writes.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).getBoolean("landingSeen", false))

        activity.findViewById<View>(R.id.lookAroundButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.tabsDestination, nav.currentDestination!!.id)
        assertEquals("discover", nav.currentBackStackEntry!!.arguments!!.getString("tabId"))
    }
}
