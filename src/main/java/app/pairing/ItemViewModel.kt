package app.pairing

import androidx.lifecycle.ViewModel
import app.library.model.HardwareVersion

/**
 * Turn-on screen: the player type being set up and its picture.
 */
class ItemViewModel : ViewModel() {
    var playerType: HardwareVersion = HardwareVersion.V2

    fun getIconRes(): Int = when (playerType) {
        HardwareVersion.Mini -> R.drawable.setup_player_mini
        HardwareVersion.V3 -> R.drawable.setup_player_v3
        else -> R.drawable.setup_player_v2
    }
}
