package app.alarms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.library.model.Alarm
import app.network.ApiException
import app.player.ActivePlayer
import app.playerconfig.ConfigEmitter
import app.playersettings.PlayerSettingsLocalService
import app.preferences.PreferenceStore
import com.torvovik.yoto.datamodels.PlayerAlarmConfig
import com.torvovik.yoto.datamodels.PlayerAlarmRequest
import kotlinx.coroutines.launch

/**
 * The alarms list: the alarm picked for editing, and an alarm toggled on or off saved back to the
 * player as the whole list in the player's alarm format.
 */
class AlarmsViewModel(
    val logger: Logger2,
    val preferences: PreferenceStore,
    val configEmitter: ConfigEmitter,
    val selectedAlarm: SelectedAlarmHolder,
    private val playerSettingsLocalService: PlayerSettingsLocalService,
    val analytics: AnalyticsTracker
) : ViewModel() {

    val tag = "AlarmsViewModel"

    /**
     * The player's alarm strings with the toggled alarm (matched by uid) in place of its old entry.
     */
    fun updateAlarm(alarms: List<Alarm>?, toggled: Alarm): List<String> {
        return (alarms ?: emptyList()).map { if (it.uid == toggled.uid) toggled else it }.map { toConfigString(it) }
    }

    fun saveAlarms(alarms: List<String>) {
        viewModelScope.launch {
            try {
                playerSettingsLocalService.setAlarm(ActivePlayer.playerId(), PlayerAlarmRequest(PlayerAlarmConfig(alarms)))
                logger.log(tag, "Successfully updated alarms")
            } catch (e: ApiException) {
                logger.logError(tag, "Update alarms error: " + e.errorMessage)
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.logError(tag, "Update alarms error")
            }
        }
    }

    /** days,time,contentId,link,trackId,volume,enabled with the time as HHmm, as EditAlarmFragment saves them. */
    private fun toConfigString(alarm: Alarm): String {
        val parts = alarm.time.split(":")
        val time = parts[0].padStart(2, '0') + parts[1].padStart(2, '0')
        return "${alarm.daysOfWeek},$time,${alarm.contentId},,,${alarm.volume},${alarm.enabled}"
    }
}
