package app.pairing

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to turn the phone's Wi-Fi on (needed to join the player's hotspot) and opens the
 * phone's Wi-Fi settings.
 */
class WifiEnableDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.setup_wifi_off_title)
            .setMessage(R.string.setup_wifi_off_text)
            .setPositiveButton(R.string.setup_wifi_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            .setNegativeButton(R.string.setup_cancel, null)
            .create()
    }
}
