/*
 * Picks the always-dark option on the dark mode screen, reached from the Menu tab, and checks the
 * global night mode. It then resets that mode and reruns the application's onCreate, and checks
 * that the choice comes back at start-up.
 */
package com.torvovik.yoto.menu

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The theme chosen on the dark mode screen applies at once and again when the app next starts. */
@RunWith(RobolectricTestRunner::class)
class DarkModeChoiceTest {
    @After
    fun stop() {
        stopKoin()
        // The night mode is static AppCompatDelegate state shared by every test in the run, so it
        // is put back to follow-system here as well as inside the test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun chosenThemeAppliesNowAndAtTheNextStart() {
        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_menu
        AppHostAccess.nav(shell).navigate(R.id.darkModeDestination)
        val screen = AppHostAccess.screen(shell) as DarkModeSelectionFragment
        screen.requireView().requireViewById<RadioButton>(R.id.alwaysDarkOption).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Resetting first means the assertion below can only pass if onCreate sets the mode again.
        // Koin is stopped before so the application can start it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
