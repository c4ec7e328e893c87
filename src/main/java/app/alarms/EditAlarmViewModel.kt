/*
 * Edits one alarm for the active player. It starts from the alarm held by SelectedAlarmHolder, or
 * from a default alarm built from the first visible card of the ALARMS card list. It can preview
 * an alarm card's first track on the phone for four seconds, using one shared MediaPlayer plus a
 * CountDownTimer. startPreview creates the player, onPlayerPrepared starts it together with the
 * timer, and stopPreview releases it and clears it. Device and settings calls run in
 * viewModelScope and report their outcome through logs and optional callbacks.
 */
package app.alarms

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import android.media.MediaPlayer
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiException
import cards.local.CardLocalService
import app.cms.CmsService
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.PlayerAlarmConfig
import com.torvovik.yoto.datamodels.PlayerAlarmRequest
import app.playerconfig.ConfigEmitter
import app.player.ActivePlayer
import app.devices.local.DeviceLocalService
import kotlinx.coroutines.launch
import app.library.model.Alarm
import app.playersettings.PlayerSettingsLocalService
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlin.math.ceil

class EditAlarmViewModel(
    val logger: Logger2,
    val analytics: AnalyticsTracker,
    val configEmitter: ConfigEmitter,
    private val playerSettingsLocalService: PlayerSettingsLocalService,
    private val cmsService: CmsService,
    private val selectedAlarmProvider: SelectedAlarmHolder,
    private val deviceLocalService: DeviceLocalService,
    val cardLocalService: CardLocalService,
    private val preferences: PreferenceStore,
) : ViewModel() {
    val tag = "EditAlarmViewModel"
    private var player: MediaPlayer? = null
    var playing = false

    private var previewTimer: CountDownTimer? = null

    var cardLists = cmsService.cardLists
        private set

    /**
     * Kotlin initializes properties in declaration order, so cardLists is already set when
     * createDefaultAlarm runs here. If cardLists.value is still null, getAlarmCards throws during
     * construction.
     */
    var alarm: Alarm = selectedAlarmProvider.alarm ?: createDefaultAlarm()

    val loading = MutableLiveData(false)

    fun createDefaultAlarm(): Alarm {
        // getAlarmCards builds the sorted list again on each call. When no visible alarm card
        // exists, the default alarm gets an empty content id.
        val alarmFirstCardId = if (getAlarmCards().isNotEmpty()) {
            getAlarmCards()[0].cardId
        } else {
            ""
        }
        return Alarm(
            100,
            "1111111",
            "07:00",
            alarmFirstCardId,
            "",
            "",
            "8",
            "1",
        )
    }

    private fun onPlayerPrepared(
        time: Long,
        mp: MediaPlayer,
    ) {
        // stops the preview once the given time has passed
        previewTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                stopPreview()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        // The timer and playback start together once preparation completes, so the preview length
        // is measured from the moment sound begins.
        previewTimer?.start()
        player?.start()
    }

    private fun startPreview(trackUrl: String, previewDuration: Long) {
        // Cancelling any running timer stops an earlier preview's countdown from stopping this new
        // one.
        previewTimer?.cancel()
        try {
            // playAlarmCardPreviewOnPhone calls stopPreview first, which clears player, so a fresh
            // MediaPlayer is normally created here for each preview.
            if (player == null) {
                player = MediaPlayer()
            }
            player?.let {
                it.setDataSource(trackUrl)

                it.prepareAsync()

                it.setOnPreparedListener { mp -> onPlayerPrepared(previewDuration, mp) }
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playAlarmOnPlayer(
        deviceId: String?,
        cardId: String?,
    ) {
        viewModelScope.launch {
            try {
                // A null deviceId skips the request entirely. API failures are logged with their
                // message, and any other failure is logged with its exception.
                deviceId?.let { deviceId ->
                    logger.log(tag, "Play alarm card on Nimbo Player:" + cardId)
                    deviceLocalService.playCardWithOptions(
                        cardId = deviceId,
                        transaction = "https://nimbo.example/$cardId",
                        chapterKey = "",
                        trackKey = "",
                        secondsIn = 0,
                        restOfIndexToPlay = 10,
                    )
                }
            } catch (e: ApiException) {
                logger.logError(tag, "Play alarm card error: " + e.errorMessage)
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.logError(tag, "Play alarm card error")
            }
        }
    }

    /**
     * Stops playback, then releases the player and clears the field. The next preview therefore
     * starts from a new MediaPlayer.
     */
    fun stopPreview() {
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateAlarmsConfig(
        alarms: List<String>,
        onUpdate: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            preferences.sharedPreferences?.getBoolean(PreferenceKeys.lastAlarmKey.key, false)

            // Wraps the list of alarm strings in a PlayerAlarmConfig inside a PlayerAlarmRequest
            // and sends it for ActivePlayer.playerId(). onUpdate receives true on success and
            // false on any exception.
            try {
                val player_alarm_config =
                    PlayerAlarmConfig(
                        alarms,
                    )
                val request =
                    PlayerAlarmRequest(
                        playerConfig = player_alarm_config,
                    )
                playerSettingsLocalService.setAlarm(
                    playerId = ActivePlayer.playerId(),
                    request = request,
                )
                logger.log(tag, "Successfully updated alarms")
                onUpdate(true)
            } catch (e: ApiException) {
                logger.logError(tag, "Update alarms error: " + e.errorMessage)
                onUpdate(false)
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.logError(tag, "Update alarms error")
                onUpdate(false)
            }
        }
    }

    private fun updatePlayerVolume(
        deviceId: String?,
        onUpdate: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                deviceId?.let { deviceId ->
                    val playerVolume = ceil((alarm.volume.toInt() * 6.25)).toInt()
                    deviceLocalService.fetchDeviceState(
                        deviceId = deviceId,
                        volume = playerVolume,
                    )
                    // volume updated
                    onUpdate(true)
                    logger.log(tag, "Update Volume Success " + alarm.volume)
                }
            } catch (e: ApiException) {
                logger.logError(tag, "Update Volume error: " + e.errorMessage)
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.logError(tag, "Update Volume card error")
            }
        }
    }

    fun updateVolumeAndPlay(deviceId: String?) {
        // The alarm card is played on the device only after the volume update succeeds, so
        // playback starts at the alarm's volume.
        updatePlayerVolume(
            deviceId = deviceId,
            onUpdate = { success ->
                if (success) {
                    playAlarmOnPlayer(deviceId = deviceId, cardId = alarm.contentId)
                } else if (success == false) {
                    loading.value = true
                }
            },
        )
    }

    /**
     * Finds the list whose listId, uppercased, equals ALARMS and drops hidden groups and hidden
     * cards. It sorts groups by order, then the cards inside each group by order, and flattens
     * them in that group order. A blank order counts as 0, so a group with order "" comes before
     * one with "2". sortedBy keeps ties in their original order. cardLists.value and each isHidden
     * must be non-null.
     */
    fun getAlarmCards(): List<CardListCard> {
        var sortedListCards: MutableList<CardListCard> = mutableListOf()
        val cards =
            cardLists.value!!.firstOrNull {
                it.listId.uppercase() == "ALARMS"
            }
        cards?.let {
            val nonHiddenGroups =
                cards.cardGroups.filter { g -> !g.isHidden!! }.sortedBy { g ->
                    if (g.order.isNullOrEmpty()) 0 else g.order?.toInt()
                }
            for (group in nonHiddenGroups) {
                val nonHiddenCards = group.cards.filter { c -> !c.isHidden!! }
                sortedListCards.addAll(
                    nonHiddenCards.sortedBy { c ->
                        if (c.order.isNullOrEmpty()) 0 else c.order?.toInt()
                    },
                )
            }
            return sortedListCards
        }
        return emptyList()
    }

    fun playAlarmCardPreviewOnPhone(alarmCardId: String) {
        viewModelScope.launch {
            val card = cardLocalService.getCardToPlayOnPhone(alarmCardId, null)
            stopPreview()

            // If the card, its first chapter or its first track is missing, the URL falls back to
            // empty, and startPreview then fails quietly.
            val previewTrackUrl =
                card?.content?.chapters
                    ?.firstOrNull()
                    ?.tracks
                    ?.firstOrNull()
                    ?.trackUrl
                    ?: ""
            val previewDuration = 4000L
            startPreview(previewTrackUrl, previewDuration)
        }
    }
}
