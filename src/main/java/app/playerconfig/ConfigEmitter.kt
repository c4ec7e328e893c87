package app.playerconfig

import androidx.lifecycle.MutableLiveData
import com.torvovik.yoto.playersettings.PlayerSettingsEvent

/**
 * One stream of player settings events shared (as a Koin single) by the settings screen and its
 * cards: a card emits a pending config, the settings screen saves it and emits the updated one.
 */
class ConfigEmitter {

    val events = MutableLiveData<PlayerSettingsEvent>()

    fun emit(event: PlayerSettingsEvent) {
        events.value = event
    }
}
