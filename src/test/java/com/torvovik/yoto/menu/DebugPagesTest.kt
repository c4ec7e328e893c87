/*
 * Opens the debug menu and then the diagnostics page inside the launched app shell, and separately
 * builds the slider test activity. The first test checks that the menu is a Compose view backed by
 * a DevDiagnosticsViewModel. It then reads the page's push token and environment labels once the
 * Firebase token request has finished. The second reads the slider's value label right after
 * setup.
 */
package com.torvovik.yoto.menu

import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.viewmodel.DevDiagnosticsViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import com.torvovik.yoto.menu.debug.DebugMenuFragment
import com.torvovik.yoto.view.testactivity.ViewTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.Ids

/** The debug menu composes the diagnostics values, the diagnostics page shows them; the slider test page opens at level 3. */
@RunWith(RobolectricTestRunner::class)
class DebugPagesTest {
    /**
     * Koin is global, so it is stopped after every test so that the next start does not meet a
     * running context.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun debugMenuShowsTheDiagnosticsValues() {
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_menu
        AppHostAccess.nav(shell).navigate(R.id.debugMenuDestination)
        val page = AppHostAccess.screen(shell) as DebugMenuFragment
        assertTrue(page.requireView() is ComposeView)
        // The view model is found by scanning every entry in the fragment's store, so the check
        // holds whatever key it is stored under.
        assertTrue(page.viewModelStore.keys().any { page.viewModelStore[it] is DevDiagnosticsViewModel })

        // Firebase starts from the app's own configuration; offline, the page shows that no token could be had.
        AppHostAccess.nav(shell).navigate(R.id.devDiagnosticsDestination)
        val diagnostics = (AppHostAccess.screen(shell) as DevDiagnosticsFragment).requireView()
        val token = FirebaseMessaging.getInstance().token
        // Waiting for completion and then asserting failure pins the page to its no-token branch
        // before its label is read.
        AppHostAccess.waitFor { token.isComplete }
        assertFalse(token.isSuccessful)
        assertEquals("No token available", diagnostics.requireViewById<TextView>(R.id.pushToken).text.toString())
        assertEquals("Live", diagnostics.requireViewById<TextView>(R.id.environment).text.toString())
    }

    @Test
    fun sliderTestPageStartsAtLevelThree() {
        // setup() drives the activity through create, start and resume, so the label already holds
        // its first value.
        val page = Robolectric.buildActivity(ViewTestActivity::class.java).setup().get()
        assertEquals("3", page.requireViewById<TextView>(Ids.discreet_slider_value_label).text.toString())
    }
}
