/*
 * View model for a minimised player panel that passes the device and card services' streams to the
 * UI and starts player commands from it. Each command runs in viewModelScope, reads title and id
 * from the card service's playerCard, logs an analytics event, then calls the device service for
 * the selected device id. Pause, resume and stop failures are logged and posted to actionState,
 * each with its own PlayerMode. Card details are loaded on request into cardDetails, and the
 * device list is refreshed through loadDevices.
 */
package com.torvovik.yoto.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import auth.SessionCleanupHook
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.Card
import app.mqtt.PlayerConnectionService
import app.devices.local.DeviceLocalService
import app.library.model.HardwareVersion
import retrofit2.HttpException
import kotlinx.coroutines.launch
import app.library.FeatureFlags
import app.library.PlaybackPosition
import app.library.PositionHolder
import app.network2.retry
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore

class MinimisedPlayerViewModel constructor(
    val cardLocalService: CardLocalService,
    val deviceService: DeviceLocalService,
    val analytics: AnalyticsTracker,
    val logger: Logger2,
    val preferences: PreferenceStore,
    private val authService: SessionCleanupHook,
    val contentLibrary: PlaybackPosition,
    private val playerConnectionService: PlayerConnectionService,
    val phoneSleepTimeRemaining: PositionHolder

) : ViewModel() {

    val tag = "MinimisedPlayerViewModel"

    val devices = deviceService.deviceListWithPhone
    val playerOnline = deviceService.selectionChanged
    val playerEvents = playerConnectionService.playerEvents
    val playingCard = cardLocalService.currentCard
    val cardDetails = MutableLiveData<Card?>()
    val playbackState = MutableLiveData<PlayerState?>(null)
    val actionState = MutableLiveData<PlayerMode?>(null)

    /**
     * Runs once per view model. It copies the beta labs preference into the process-wide
     * FeatureFlags, so a later instance overwrites the flag. A missing sharedPreferences counts as
     * false.
     */
    init {
        val betaLabsEnabled = preferences.sharedPreferences?.getBoolean(PreferenceKeys.betaLabsEnabled.key, false) ?: false
        FeatureFlags.INSTANCE.setEnabled(betaLabsEnabled)
    }

    private suspend fun getMyDevices() {
        try {
            // Failures are logged and swallowed, so callers get no error and the device list keeps
            // its last value. HttpException is caught before Throwable so its own code() text is logged.
            retry {
                deviceService.fetchMyDevices()
            }
        } catch (ex: HttpException) {
            logger.logError(tag, "Get my devices http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logException(tag, ex)
            logger.logError(tag, "Get my devices error")
        }
    }
    /**
     * Uses value rather than postValue, so it relies on viewModelScope running on the main thread.
     * A null shared card, or a card with no card field, sets cardDetails to null and clears any
     * earlier details.
     */
    private suspend fun getPlayerCardDetails(cardId: String) {
        cardDetails.value = cardLocalService.getSharedCard(cardId)?.card
    }
    fun loadDevices() {
        viewModelScope.launch {
            getMyDevices()
        }
    }
    /**
     * Reads playerCard, the card on the hardware player. The phone-side log methods below read
     * currentCard instead.
     */
    fun logCardNotPlayed() {
        val playerCard = cardLocalService.playerCard.value
        logger.log(tag, "Did not play card on Player: ${playerCard?.title}")
    }
    fun logError(ex: Exception) {
        logger.logException(tag, ex)
    }
    fun logPauseCardOnPhone() {
        val playerCard = cardLocalService.currentCard.value
        logger.log(tag, "Pause card on Phone: ${playerCard?.title}")
        // Missing card fields become empty strings, so the analytics event is still sent with
        // blank id and title.
        val cardId = cardLocalService.currentCard.value?.cardId ?: ""
        val title = cardLocalService.currentCard.value?.title ?: ""
        analytics.logEvent(
            "PlayerContentStopped",
            listOf(
                "cardId" to cardId,
                "title" to title,
                "screen" to "MinimisedPlayer"
            )
        )
    }
    fun logPlayCardOnPhone() {
        val playerCard = cardLocalService.currentCard.value
        logger.log(tag, "Play card on Phone: ${playerCard?.title}")
        val cardId = cardLocalService.currentCard.value?.cardId ?: ""
        val title = cardLocalService.currentCard.value?.title ?: ""
        analytics.logEvent(
            "PlayerContentPlaying",
            listOf(
                "cardId" to cardId,
                "title" to title,
                "screen" to "MinimisedPlayer"
            )
        )
    }
    fun logRequestPlayCardOnPlayer() {
        val playerCard = cardLocalService.playerCard.value
        logger.log(tag, "Request play card on Player: ${playerCard?.title}")
    }
    /**
     * These getters ask deviceService on every read, so they follow the current selection without
     * caching it.
     */
    val isPlayerPlaying: Boolean
        get() {
            return deviceService.isMiniSelected()
        }
    val isAlwaysAvailable: Boolean
        get() {
            return true
        }
    val isPlayerReady: Boolean
        get() {
            return deviceService.isPhoneSelected()
        }
    val isPlayerPaused: Boolean
        get() {
            return deviceService.isDeviceSelected()
        }
    val playerState: HardwareVersion?
        get() {
            return deviceService.getSelectedDeviceVersion()
        }

    /**
     * A null version, meaning no selected device version, compares unequal to V1 and gives false.
     */
    val isPlayerActive: Boolean
        get() {
            return playerState == HardwareVersion.V1
        }
    /**
     * The analytics event is logged before the device call, so it is recorded even when that call
     * fails or no device is selected. A missing device id only logs an error and leaves
     * actionState unchanged.
     */
    fun playerPause() {
        viewModelScope.launch {
            try {
                val playerCard = cardLocalService.playerCard.value
                logger.log(tag, "Pause card on Acme Player:${playerCard?.title}")
                val cardId = cardLocalService.playerCard.value?.cardId ?: ""
                val title = cardLocalService.playerCard.value?.title ?: ""

                analytics.logEvent(
                    "YotoPlayerContentPaused",
                    listOf(
                        "cardId" to cardId,
                        "title" to title,
                        "screen" to "MinimisedPlayer"
                    )
                )

                val deviceId = deviceService.selectedDeviceId
                deviceId?.let {
                    deviceService.playCard(deviceId)
                } ?: run {
                    logger.logError(tag, "Pause card error: no device Id")
                }
            } catch (ex: HttpException) {
                // On a failed pause, actionState gets RepeatAllMode. Resume posts RepeatOneMode
                // and stop posts ShuffleMode, so observers can tell which command failed.
                actionState.postValue(PlayerMode.RepeatAllMode)
                logger.logError(tag, "Pause card error: ${ex.code()}")
            } catch (ex: Throwable) {
                actionState.postValue(PlayerMode.RepeatAllMode)
                logger.logException(tag, ex)
                logger.logError(tag, "Pause card error")
            }
        }
    }
    /**
     * Follows the same order as playerPause, but calls playSingle and uses the resume event name
     * and failure mode.
     */
    fun playerResume() {
        viewModelScope.launch {
            try {
                val playerCard = cardLocalService.playerCard.value
                logger.log(tag, "Resume card on Acme Player:${playerCard?.title}")
                val cardId = cardLocalService.playerCard.value?.cardId ?: ""
                val title = cardLocalService.playerCard.value?.title ?: ""

                analytics.logEvent(
                    "YotoPlayerContentResume",
                    listOf(
                        "cardId" to cardId,
                        "title" to title,
                        "screen" to "MinimisedPlayer"
                    )
                )

                val deviceId = deviceService.selectedDeviceId
                deviceId?.let {
                    deviceService.playSingle(deviceId)
                } ?: run {
                    logger.logError(tag, "Resume card error: no device Id")
                }
            } catch (ex: HttpException) {
                actionState.postValue(PlayerMode.RepeatOneMode)
                logger.logError(tag, "Resume card error: ${ex.code()}")
            } catch (ex: Throwable) {
                actionState.postValue(PlayerMode.RepeatOneMode)
                logger.logException(tag, ex)
                logger.logError(tag, "Resume card error")
            }
        }
    }
    /**
     * Nothing happens unless a device is selected. The check runs before the coroutine starts, so
     * the selection can change before the id is read below.
     */
    fun stopCardOnPlayer() {
        if(deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    val playerCard = cardLocalService.playerCard.value
                    logger.log(tag, "Stop card on Acme Player:${playerCard?.title}")
                    val cardId = cardLocalService.playerCard.value?.cardId ?: ""
                    val title = cardLocalService.playerCard.value?.title ?: ""
                    analytics.logEvent(
                        "YotoPlayerContentStopped",
                        listOf(
                            "cardId" to cardId,
                            "title" to title,
                            "screen" to "MinimisedPlayer"
                        )
                    )
                    // A null id at this point throws. The throw lands in the Throwable branch,
                    // which posts ShuffleMode.
                    val deviceId = deviceService.selectedDeviceId!!
                    deviceService.fetchDeviceSettings(deviceId)

                } catch (ex: HttpException) {
                    actionState.postValue(PlayerMode.ShuffleMode)
                    logger.logError(tag, "Stop card error: ${ex.code()}")
                } catch (ex: Throwable) {
                    actionState.postValue(PlayerMode.ShuffleMode)
                    logger.logException(tag, ex)
                    logger.logError(tag, "Stop card error")
                }
            }
        }
    }
    /**
     * Requires a selected device and a non-empty current card id. Otherwise the call does nothing,
     * with no log and no state change.
     */
    fun transferPlayFromPhoneToPlayer(startAt: Int) {
        if (deviceService.isDeviceSelected() && cardLocalService.currentCardId.isNotEmpty()) {
            viewModelScope.launch {
                try {
                    val playerCard = cardLocalService.playerCard.value
                    logger.log(tag, "Play card on Acme Player:${playerCard?.title}")
                    val cardId = cardLocalService.playerCard.value?.cardId ?: ""
                    val title = cardLocalService.playerCard.value?.title ?: ""
                    analytics.logEvent(
                        "YotoPlayerContentPlaying",
                        listOf(
                            "cardId" to cardId,
                            "title" to title,
                            "screen" to "MinimisedPlayer"
                        )
                    )
                    val deviceId = deviceService.selectedDeviceId!!
                    // The card is addressed by a fixed prefix followed by the phone's current card
                    // id, not by playerCard's id.
                    val cardUri = "https://cards.example/${cardLocalService.currentCardId}"

                    // Chapter and track keys come from contentLibrary's current position, and
                    // startAt is passed through unchanged. The phone's place in the content is
                    // therefore handed to the device.
                    deviceService.playCardWithOptions(
                        deviceId,
                        cardUri,
                        contentLibrary.currentChapterKey,
                        contentLibrary.currentTrackKey,
                        startAt
                    )
                } catch (ex: HttpException) {
                    // Do not update action state
                    logger.logError(tag, "Play card error: ${ex.code()}")
                } catch (ex: Throwable) {
                    // As with HttpException, a failure here leaves actionState unchanged.
                    logger.logException(tag, ex)
                    logger.logError(tag, "Play card error")
                }
            }
        }
    }
    /**
     * Picks the first device whose level value is 0. A null or empty list, or no such device,
     * leaves the selection as it is.
     */
    fun selectDefaultDevice() {
        devices.value?.let {
            val devicesList = it
            val defaultDevice = devicesList.firstOrNull { it.level.value == 0 }
            defaultDevice?.let {
                // Skips devices with no address and skips re-selecting the device that is already
                // selected. For example, if the default device's address equals selectedDeviceId,
                // selectDevice is not called.
                if(it.address != null && deviceService.selectedDeviceId != it.address) {
                    deviceService.selectDevice(it.address)
                }
            }
        }
    }
    val playerIdentifier: String?
        get() {
            return deviceService.getSelectedDeviceName()
        }
    /**
     * Returns at once. The loaded card arrives later through cardDetails.
     */
    fun getPlayerCard(cardId: String) {
        viewModelScope.launch {
            getPlayerCardDetails(cardId)
        }
    }
}
