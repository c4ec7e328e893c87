/*
 * Runs the player settings screen: it reads the active player's status through
 * playerSettingsLocalService, turns it into a PlayerSettingsState and posts ConfigUpdated events
 * on the emitter's LiveData for the UI to observe. A refresh records the status timestamp, sends a
 * reset in a separate coroutine, then polls until a newer status arrives or the retries run out.
 * retryCount, playerState, settingsEnabled and countryCode are shared state that these coroutines
 * change in viewModelScope. Outcomes reach the caller through callbacks, and failures of the
 * service calls are logged rather than thrown.
 */
package com.torvovik.yoto.playersettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.cms.CmsService
import app.device.UserPreferences
import app.playersettings.PlayerSettingsLocalService
import com.torvovik.yoto.datamodels.PlayerStatusResponse

import org.threeten.bp.OffsetDateTime

import app.network.ApiException

import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import connection.ConnectionService
import connection.ConnectionState

import app.playerconfig.ConfigEmitter
import app.player.ActivePlayer

import app.user.UserService

class PlayerSettingsViewModel(private val deviceInfo: UserPreferences,
                              private val connectionService: ConnectionService,
                              private val analytics: AnalyticsTracker,
                              private val userService: UserService,
                              val cmsService: CmsService,
                              private val configEmitter: ConfigEmitter,
                              private val logger: Logger2,
                              private val playerSettingsLocalService: PlayerSettingsLocalService,
                              private val preferences: PreferenceStore)
    : ViewModel() {

    /**
     * Counts the retries in checkForUpdatedConfig. It is reset at the start of each refresh's
     * polling.
     */
    private var retryCount = 0

    /**
     * Reflects only whether deviceInfo reports a network connection.
     */
    val isDeviceCompatible: Boolean get() = deviceInfo.isNetworkConnected()

    /**
     * Set from the isOnline flag of the status that was last posted, and set to false when
     * getConfig gets no status at all.
     */
    var settingsEnabled = true

    private var countryCode = "GR"

    /**
     * Holds the updatedAt value read at the start of a refresh. It is MIN when that read failed,
     * so any later successful read counts as newer and stops the polling at once.
     */
    private var playerState: OffsetDateTime = OffsetDateTime.MIN

    private val TAG = "PlayerSettingsViewModel"

    val userId: String? get() {
        return userService.userId()
    }

    fun logInfo(message: String) {
        logger.log(TAG, message)
    }

    fun logError(error: Throwable) {
        logger.logException(TAG, error)
    }

    fun trackSettingsSaved() {
        analytics.logEvent("PlayerSettingsSaved", emptyList())
    }

    /**
     * Returns the LiveData that the emitter holds, so values posted here and events emitted
     * through configEmitter go to the same observers.
     */
    val configEvents: MutableLiveData<PlayerSettingsEvent> get() = configEmitter.events

    val networkStatus: MutableLiveData<ConnectionState> get() = connectionService.connectionState

    /**
     * Emits Done first, then runs in order: read the status, record its timestamp, start the
     * reset, wait 300 ms, then poll. onRefreshed runs after polling ends, whether or not a newer
     * status was found.
     */
    fun refreshConfig(onRefreshed: () -> Unit) {
        configEmitter.emit(PlayerSettingsEvent.Done)
        viewModelScope.launch {
            logger.log(TAG, "refreshConfig")
            val response = getPlayerConfig()
            playerState = response?.info?.playerStatus?.updatedAt ?: OffsetDateTime.MIN
            // The reset runs in its own coroutine, so this refresh does not wait for it. The 300
            // ms delay is the only gap before polling begins.
            updatePlayerStatus()
            delay(300)
            retryCount = 0
            checkForUpdatedConfig()
            onRefreshed()
        }
    }

    /**
     * unpairPlayerFromFamily returns true when the removal succeeded, so onUnpaired runs on
     * success and onError on any logged failure.
     */
    fun unpairPlayer(onUnpaired: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            logger.log(TAG, "Unpair Player")
            val isPaired = unpairPlayerFromFamily()
            if (isPaired) {
                onUnpaired()
            } else {
                onError()
            }
        }
    }

    fun updateConfig(playerStatus: PlayerStatusResponse?, onUpdate: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            // Flag that the settings have been updated
            preferences.sharedPreferences?.edit()?.apply {
                val key = PreferenceKeys.settingsUpdated.key
                putBoolean(key, true)
                apply()
            }

            if (playerStatus == null) return@launch
            // A status that belongs to a different player than ActivePlayer is rejected before it
            // is sent to the service.
            if (ActivePlayer.playerId() != playerStatus.info.playerId) {
                logger.logError(TAG, "Player ID mismatch: PlayerIDProvider playerID is different to SettingsInfo")
                onUpdate(false, "Player ID mismatch")
                return@launch
            }
            try {
                logger.log(TAG, "Update player config success")
                playerSettingsLocalService.updatePlayerStatus(ActivePlayer.playerId(), playerStatus)
                onUpdate(true, null)
            } catch (error: ApiException) {
                logger.logError(TAG, "Update player config error: ${error.errorMessage()}")
                onUpdate(false, "${error.errorMessage()}")
            } catch (error: Throwable) {
                logger.logException(TAG, error)
                logger.logError(TAG, "Update player config error")
                onUpdate(false, "$error")
            }
        }
    }

    fun forgetAllNetworks(onNetworksForgotten: () -> Unit) {
        viewModelScope.launch {
            logger.log(TAG, "Forget all networks")
            forgetNetworks()
            refreshConfig {
                onNetworksForgotten()
            }
        }
    }

    fun loadCmsCardLists() {
        viewModelScope.launch {
            cmsService.fetchCardLists()
        }
    }

    /**
     * Performs a single read with no polling. When the read fails or create returns null, nothing
     * is posted and settingsEnabled is left unchanged.
     */
    fun getConfig() {
        configEmitter.emit(PlayerSettingsEvent.Done)
        // fetch new config
        viewModelScope.launch {
            val playerStatus = getPlayerConfig()
            val newConfig = PlayerSettingsState.create(playerStatus)
            if (newConfig != null) {
                settingsEnabled = playerStatus?.info?.isOnline ?: false
                configEvents.postValue(PlayerSettingsEvent.ConfigUpdated(newConfig))
            }
        }
    }

    /**
     * This returns true on success, or false after logging any failure.
     */
    private suspend fun unpairPlayerFromFamily(): Boolean {
        try {
            playerSettingsLocalService.removeDevice(ActivePlayer.playerId())
        } catch (error: ApiException) {
            logger.log(TAG, "Remove Player http error: ${error.errorMessage()}")
            return false
        } catch (error: Throwable) {
            logger.logException(TAG, error)
            logger.logError(TAG, "Remove Player error")
            return false
        }
        return true
    }

    /**
     * Failures are only logged, so a refresh goes on to poll even if the reset command failed.
     */
    private fun updatePlayerStatus() {
        viewModelScope.launch {
            try {
                playerSettingsLocalService.resetPlayer(ActivePlayer.playerId())
            } catch (error: ApiException) {
                logger.logError(TAG, "Update player status error: ${error.errorMessage()}")
            } catch (error: Throwable) {
                logger.logException(TAG, error)
                logger.logError(TAG, "Update player status error")
            }
        }
    }

    /**
     * Polling stops once the fetched updatedAt is strictly later than playerState, or once
     * retryCount reaches 3. For example, with playerState at 10:00:00, a fetched value of 10:00:00
     * satisfies isEqual, so the check runs again after 400 ms, while 10:00:05 stops it. Starting
     * from 0, the checks run at counts 0, 1, 2 and 3, which gives at most four reads. On the last
     * check, a non-null status is posted even if it is not newer.
     */
    private suspend fun checkForUpdatedConfig() {
        logger.log(TAG, "Check for latest player status")
        val playerStatus = getPlayerConfig()

        // Stop if max retries reached OR the fetched status passes neither state check
        if (retryCount >= 3 || playerStatus != null &&
            !playerState.isAfter(playerStatus.info.playerStatus.updatedAt) &&
            !playerState.isEqual(playerStatus.info.playerStatus.updatedAt)) {
            if (retryCount >= 3) {
                logger.log(TAG, "Get player settings end of repeats")
            }
            if (playerStatus != null) {
                logger.log(TAG, "Got latest player settings")
                settingsEnabled = playerStatus.info.isOnline
                PlayerSettingsState.create(playerStatus)?.let { newConfig ->
                    configEvents.postValue(PlayerSettingsEvent.ConfigUpdated(newConfig))
                }
            } else {
                logger.log(TAG, "Failed to get updated player settings after max retries")
            }
            return
        }

        // Retry fetching after a short delay
        retryCount++
        delay(400)
        // Each retry is a recursive suspend call. The stack depth is bounded by the retry limit of
        // 3.
        checkForUpdatedConfig()
    }

    /**
     * The reset runs in a separate launch, so forgetAllNetworks starts its refresh without waiting
     * for this command to finish.
     */
    private fun forgetNetworks() {
        viewModelScope.launch {
            try {
                playerSettingsLocalService.resetWifi(ActivePlayer.playerId())
                logger.log(TAG, "Forget networks command sent")
            } catch (error: ApiException) {
                logger.logError(TAG, "Forget networks error: ${error.errorMessage()}")
            } catch (error: Throwable) {
                logger.logException(TAG, error)
                logger.logError(TAG, "Forget networks error")
            }
        }
    }

    /**
     * Returns null after logging on any failure, and callers treat that null as "no status".
     */
    private suspend fun getPlayerConfig(): PlayerStatusResponse? {
        var playerStatusResponse: PlayerStatusResponse? = null
        try {
            playerStatusResponse = playerSettingsLocalService.getPlayerStatus(ActivePlayer.playerId())
            logger.log(TAG, "Get player settings success")
        } catch (error: ApiException) {
            logger.logError(TAG, "Get player settings error: ${error.errorMessage()}")
        } catch (error: Throwable) {
            logger.logException(TAG, error)
            logger.logError(TAG, "Get player settings error")
        }
        // Runs on both success and failure, so countryCode falls back to its default whenever the
        // read fails or has no releaseChannelId.
        countryCode = playerStatusResponse?.info?.releaseChannelId ?: "GR"
        return playerStatusResponse
    }
}
