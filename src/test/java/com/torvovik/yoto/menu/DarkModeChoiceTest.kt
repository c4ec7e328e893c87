package com.torvovik.yoto.menu

import androidx.appcompat.app.AppCompatDelegate
import app.preferences.PreferenceKeys
import app.viewmodel.PreferencesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J63: the theme choice the dark mode screen stores is applied when the app next starts. */
@RunWith(RobolectricTestRunner::class)
class DarkModeChoiceTest {
    @After
    fun stop() {
        stopKoin()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun storedChoiceAppliesAtTheNextStart() {
        // what DarkModeSelectionFragment writes through its view model for "always dark"
        val preferences = GlobalContext.get().get<PreferencesViewModel>().preferences
        preferences.sharedPreferences!!.edit().putString(PreferenceKeys.themeMode.key, "DarkMode").commit()

        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
