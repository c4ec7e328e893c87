/*
 * Shows the splash layout, then after a short one-shot timer forces the saved environment to Live
 * and hands off to MainActivity, passing along any deeplinkurl extra.
 */
package com.torvovik.yoto

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.getKoin
import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first use, which happens inside launchMainActivity once the timer
     * fires.
     */
    private val preferencesStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferenceStore::class, null, null)
    }

    /*
     * Launch the first activity
     */
    private fun launchMainActivity() {

        // Select the default environment
        val key = PreferenceKeys.environment.key
        val value = Environment.Live.toString()
        val sharedPreferences = preferencesStore.sharedPreferences
        // If the store has no SharedPreferences, the environment write is skipped and the launch
        // still goes ahead.
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putString(key, value)
            editor.apply()
        }

        val mainIntent = Intent(this, MainActivity::class.java)
        val intent = this.intent
        // Forwards the deep link unchanged; when the extra is absent, null is put and MainActivity
        // sees no value.
        mainIntent.putExtra("deeplinkurl", intent?.getStringExtra("deeplinkurl"))

        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Display the splash screen
        setContentView(R.layout.activity_splash)

        // Set status bar to match
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_yoto_orange)

        // Start a single shot timer to launch the next activity
        val splashScreenTimer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, not on the main thread.
                launchMainActivity()
            }
        }
        val delay = 200L /* milliseconds */
        // Fires once after 200 ms; the Timer is never cancelled, so leaving the screen before then
        // still calls launchMainActivity.
        splashScreenTimer.schedule(timerTask, delay)
    }
}
