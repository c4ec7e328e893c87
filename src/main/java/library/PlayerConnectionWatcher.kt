package library

import androidx.lifecycle.MutableLiveData
import app.mqtt.PlayerConnectionService

/**
 * Where the selected player is in its track, as its MQTT events report it: the track's length and
 * the position (seconds), and the offsets a skip forward or back moves to. A local seek moves the
 * known position until the next event.
 */
class PlayerConnectionWatcher(private val playerConnectionService: PlayerConnectionService) {
    private val length = MutableLiveData(0)
    private var position = 0

    init {
        playerConnectionService.playerEvents.observeForever { event ->
            if (event != null) {
                event.trackLength?.takeIf { it >= 0 }?.let { length.value = it }
                event.position?.takeIf { it >= 0 }?.let { position = it }
            }
        }
    }

    /** The playing track's length in seconds. */
    fun getLength(): MutableLiveData<Int> = length

    /** The position [seconds] ahead of the player's. */
    fun fromSeconds(seconds: Int): Int = position + seconds

    /** The position [seconds] behind the player's, not before the track's start. */
    fun toSeconds(seconds: Int): Int = maxOf(position - seconds, 0)

    fun seek(seconds: Int) {
        position = seconds
    }
}
