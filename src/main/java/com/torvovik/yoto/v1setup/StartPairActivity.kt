/*
 * Shows the pairing start screen for a DeviceInfo passed as an intent extra, then forwards that
 * device to code entry or opens the main activity. The device is reread on every resume.
 */
package com.torvovik.yoto.v1setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import setup.BaseActivity
import setup.R
import setup.TutorialLauncher
import app.library.model.DeviceInfo
import org.koin.android.ext.android.get

class StartPairActivity : BaseActivity() {
    private var device: DeviceInfo? = null
    private lateinit var navigator: TutorialLauncher

    companion object Launcher {
        /**
         * createIntent writes and onResume reads this same key.
         */
        private val deviceExtra = "deviceToPair"
        fun createIntent(context: Context, device: DeviceInfo): Intent {
            val intent = Intent(context, StartPairActivity::class.java)
            intent.putExtra(deviceExtra, device)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v1b_pair_start)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, onResume would keep reading the first intent's device.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Null if the extra is absent; pair then forwards null.
        device = intent.getSerializableExtra(deviceExtra) as DeviceInfo?
    }

    fun pair(v: View) {
        startActivity(PairEnterCodeActivity.createIntent(this, device))
    }

    fun notYet(v: View) {
        // Resolved from the DI container on every tap
        navigator = get()
        // navigator is assigned just above, so this never hits an uninitialized lateinit.
        this.navigator.openMainActivity()
    }

}
