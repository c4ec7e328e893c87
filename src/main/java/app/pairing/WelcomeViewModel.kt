package app.pairing

import androidx.lifecycle.ViewModel
import app.library.model.HardwareVersion

/**
 * View model of the set-up's press-and-hold page (registered by the set-up module; the page asks
 * for it as PressAndHoldViewModel): the player type being set up and its picture.
 */
class WelcomeViewModel : ViewModel() {
    private var playerType = HardwareVersion.V2

    fun selectPlayerType(type: HardwareVersion) {
        playerType = type
    }

    fun playerImage(): Int = when (playerType) {
        HardwareVersion.Mini -> R.drawable.setup_player_mini
        HardwareVersion.V3 -> R.drawable.setup_player_v3
        else -> R.drawable.setup_player_v2
    }
}
