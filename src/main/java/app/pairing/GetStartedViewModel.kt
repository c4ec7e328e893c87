package app.pairing

import androidx.lifecycle.ViewModel
import app.library.model.HardwareVersion

/**
 * Get-started screen: the player type chosen on the first screen, with the picture and title
 * shown for it.
 */
class GetStartedViewModel : ViewModel() {
    var playerType: HardwareVersion = HardwareVersion.V2

    fun getIconRes(): Int = when (playerType) {
        HardwareVersion.Mini -> R.drawable.setup_player_mini
        HardwareVersion.V3 -> R.drawable.setup_player_v3
        else -> R.drawable.setup_player_v2
    }

    fun getTitleRes(): Int = when (playerType) {
        HardwareVersion.Mini -> R.string.setup_get_started_mini
        HardwareVersion.V3 -> R.string.setup_get_started_v3
        else -> R.string.setup_get_started_v2
    }
}
