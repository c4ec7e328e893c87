/*
 * Maps a player's hardware version, battery percentage and charging flag to a drawable id for the
 * battery icon and a string id for the status label. It also sends player-setting changes and a
 * close signal to the shared ConfigEmitter as PlayerSettingsEvent values. The two mapping methods
 * read only their parameters and the DrawableIds and StringIds constants, so they can be called in
 * any order. Download data comes from PlayerSettingsLocalService: counts are read synchronously,
 * and the per-player list is fetched inside viewModelScope.
 */
package app.playerstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.playerconfig.ConfigEmitter
import res.DrawableIds
import app.player.ActivePlayer
import res.StringIds
import app.library.model.HardwareVersion
import app.playersettings.PlayerSettingsLocalService
import com.torvovik.yoto.datamodels.CardDownloadStatus
import com.torvovik.yoto.playersettings.PlayerSettingsEvent
import com.torvovik.yoto.playersettings.PlayerSettingsState
import kotlinx.coroutines.launch

/**
 * The configEmitter passed in is the same instance that getConfigEmitterValue returns, and it
 * receives every event emitted by this class.
 */
class PlayerConfigStatusViewModel(
    private val logger: Logger2,
    private val configEmitter: ConfigEmitter,
    val analytics: AnalyticsTracker,
    private val playerSettingsLocalService: PlayerSettingsLocalService
) : ViewModel() {

    /**
     * Recomputed from the service's getDownloadCount on every read; no value is stored in the
     * ViewModel.
     */
    val volume: Int
        get() = playerSettingsLocalService.getDownloadCount()


    fun getStatusMessageId(
        hardwareVersion: HardwareVersion?,
        batteryLevelPercentage: Int,
        isCharging: Boolean
    ): Int {
        // A null hardware version matches neither named case, so it takes the coarser else branch.
        when (hardwareVersion) {
            // Mini and V3 players use the finer set of battery icons
            HardwareVersion.Mini, HardwareVersion.V3 -> {
                // The checks below are half-open ten-point bands tested from the top down; for
                // example, 73% while not charging fails the 96, 90 and 80 checks and returns
                // battery70.
                if (batteryLevelPercentage >= 96) {
                    if (isCharging) return DrawableIds.batteryChargingFull
                    return DrawableIds.batteryFull
                }
                if (90 <= batteryLevelPercentage && batteryLevelPercentage < 96) {
                    if (isCharging) return DrawableIds.batteryCharging90
                    else return DrawableIds.battery90
                }
                if (80 <= batteryLevelPercentage && batteryLevelPercentage < 90) {
                    if (isCharging) return DrawableIds.batteryCharging80
                    else return DrawableIds.battery80
                }
                if (70 <= batteryLevelPercentage && batteryLevelPercentage < 80) {
                    if (isCharging) return DrawableIds.batteryCharging70
                    else return DrawableIds.battery70
                }
                if (60 <= batteryLevelPercentage && batteryLevelPercentage < 70) {
                    if (isCharging) return DrawableIds.batteryCharging60
                    else return DrawableIds.battery60
                }
                if (50 <= batteryLevelPercentage && batteryLevelPercentage < 60) {
                    if (isCharging) return DrawableIds.batteryCharging50
                    else return DrawableIds.battery50
                }
                if (40 <= batteryLevelPercentage && batteryLevelPercentage < 50) {
                    if (isCharging) return DrawableIds.batteryCharging40
                    else return DrawableIds.battery40
                }
                if (30 <= batteryLevelPercentage && batteryLevelPercentage < 40) {
                    if (isCharging) return DrawableIds.batteryCharging30
                    else return DrawableIds.battery30
                }
                if (20 <= batteryLevelPercentage && batteryLevelPercentage < 30) {
                    if (isCharging) return DrawableIds.batteryCharging20
                    else return DrawableIds.battery20
                }
                if (10 <= batteryLevelPercentage && batteryLevelPercentage < 20) {
                    if (isCharging) return DrawableIds.batteryCharging10
                    else return DrawableIds.battery10
                }
                if (1 <= batteryLevelPercentage && batteryLevelPercentage < 10) {
                    if (isCharging) return DrawableIds.batteryChargingLow
                    else return DrawableIds.batteryLow
                }
                // Special case for charging when battery level is 0%
                if (isCharging && batteryLevelPercentage == 0)
                    return DrawableIds.batteryChargingLow;


                // Only values below 1 reach this point, apart from 0 while charging; 0 gives the
                // empty icon and any negative percentage gives batteryUnknown.
                if (batteryLevelPercentage == 0)
                    return DrawableIds.batteryEmpty
                else return DrawableIds.batteryUnknown
            }
            else -> {
                // Charging returns early, so on this branch a charging battery at any level, even
                // 0%, shows the full charging icon.
                if (isCharging)
                    return DrawableIds.batteryChargingFull

                if (batteryLevelPercentage < 100) {
                    // These bands are coarser: 60-99 shows battery80, 30-59 shows battery60, 11-29
                    // shows battery20 and 1-10 shows batteryLow; for example, 45% returns
                    // battery60.
                    if (60 <= batteryLevelPercentage && batteryLevelPercentage < 100)
                        return DrawableIds.battery80
                    if (30 <= batteryLevelPercentage && batteryLevelPercentage < 60)
                        return DrawableIds.battery60
                    if (11 <= batteryLevelPercentage && batteryLevelPercentage < 30)
                        return DrawableIds.battery20
                    if (1 <= batteryLevelPercentage && batteryLevelPercentage < 11)
                        return DrawableIds.batteryLow
                    // Only 0 passes this check, because every positive value below 100 has already
                    // returned; negatives fall through to batteryUnknown.
                    if (0 <= batteryLevelPercentage)
                        return DrawableIds.batteryEmpty
                    else return DrawableIds.batteryUnknown
                }
                // Any level of 100 or above, including out-of-range values such as 150, shows
                // batteryFull.
                return DrawableIds.batteryFull
            }
        }
    }


    fun getStatusLabelId(
        hardwareVersion: HardwareVersion?,
        batteryLevelPercentage: Int,
        isCharging: Boolean
    ): Int {
        // Charging overrides both hardware and level for the label, whereas the icon still varies
        // with level on Mini and V3.
        if (isCharging) {
            return StringIds.statusCharging
        }

        when (hardwareVersion) {
            HardwareVersion.Mini, HardwareVersion.V3 -> {
                // The label's full threshold depends on hardware: Mini and V3 treat 96 and above
                // as full, while other versions need 100; for example, 97% with a null version
                // gives statusGood.
                if (batteryLevelPercentage >= 96) {
                    return StringIds.statusFull
                }
                if (30 <= batteryLevelPercentage && batteryLevelPercentage < 96) return StringIds.statusGood
                if (11 <= batteryLevelPercentage && batteryLevelPercentage < 30) return StringIds.statusLow
                if (1 <= batteryLevelPercentage && batteryLevelPercentage < 11) return StringIds.statusVeryLow
                // Zero and any negative percentage both end here, so for a negative value the
                // label reads empty while the icon is batteryUnknown.
                return StringIds.statusEmpty
            }
            else -> {
                if (batteryLevelPercentage < 100) {
                    if (30 <= batteryLevelPercentage && batteryLevelPercentage < 100 ) return StringIds.statusGood
                    if (11 <= batteryLevelPercentage && batteryLevelPercentage < 30) return StringIds.statusLow
                    if (1 <= batteryLevelPercentage && batteryLevelPercentage < 11) return StringIds.statusVeryLow
                    return StringIds.statusEmpty
                }
                return StringIds.statusFull
            }
        }
    }

    fun getConfigEmitterValue(): ConfigEmitter {
        return configEmitter
    }

    fun getDownloadCount(): Int {
        // Returns the size of the service's finished-downloads list, which is a separate call from
        // the getDownloadCount that volume reads.
        return playerSettingsLocalService.getFinishedDownloads().size
    }

    fun getDownloads(onPlayerCardDownloads: (List<CardDownloadStatus>) -> Unit) {
        // The player id is read when the coroutine starts, and the callback runs in that coroutine
        // after the lookup; if the ViewModel is cleared first, viewModelScope is cancelled and the
        // callback may never run.
        viewModelScope.launch {
            val dispatcher = ActivePlayer.playerId()
            val downloads = playerSettingsLocalService.getDownloads(dispatcher)
            onPlayerCardDownloads(downloads)
        }
    }

    fun logError(error: String) {
        // Every error is logged under the same fixed tag, whoever the caller is.
        logger.logError("PlayerConfigStatusFragment", error)
    }

    fun onPlayerSettingChanged(playerConfig: PlayerSettingsState?) {
        // A null state is ignored, so no pending event reaches configEmitter observers.
        if (playerConfig == null) return
        configEmitter.emit(
            PlayerSettingsEvent.ConfigPlayerNamePending(
                playerConfig
            )
        )
    }

    fun onClose() {
        // Emits Empty on the same emitter used by onPlayerSettingChanged, so observers receive it
        // after any earlier pending name-change event.
        configEmitter.emit(PlayerSettingsEvent.Empty)
    }


    private val TAG = "PlayerConfigStatusViewModel"

}
