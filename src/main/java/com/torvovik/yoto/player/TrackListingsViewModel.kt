/*
 * Backs the card detail screen. It loads the viewed card through the card service, flattens its
 * chapters into local chapter and track lists, and turns them into display rows: a summary row,
 * chapter header and chapter detail rows, and track rows. It also sends play, pause, resume, stop,
 * volume and transfer commands to the selected device through the device service, and posts a mode
 * to playbackState when some of those commands throw. Many visibility and permission answers come
 * from the viewed card's user id, category, ownership and sharing link, and from the CMS card
 * lists. viewCard, ownership, playerEvent and the device lists belong to the injected services, so
 * writes made here reach every other holder. Callers set currentCardId, call viewCard(), wait for
 * viewCardCompleted and only then call buildTrackListings(); getTrackIndex only sees rows from the
 * latest build.
 */
package com.torvovik.yoto.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.network.ApiException
import auth.SessionCleanupHook
import cards.local.CardLocalService
import app.cms.CmsService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.Chapter
import com.torvovik.yoto.datamodels.PlayerEvent
import com.torvovik.yoto.datamodels.Track
import com.torvovik.yoto.datamodels.UserDetails
import app.mqtt.PlayerConnectionService
import app.device2.DeviceItem
import app.devices.local.DeviceLocalService
import app.user.callbacks.FamilyLocalService
import app.user.callbacks.UserDetailsCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.library.CardDetailRowItem
import app.library.PlaybackPosition
import library.R
import app.library.model.HardwareVersion
import app.library.model.MediaCardsKt
import app.network2.retry
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.user.UserService
import dalvevia.DalveViaService
import java.util.Locale
import kotlin.math.ceil

/**
 * Every collaborator is injected; the only work done at construction is the device fetch started
 * from init.
 */
class TrackListingsViewModel(
    private val context: Context,
    val analytics: AnalyticsTracker,
    val cardLocalService: CardLocalService,
    val cmsService: CmsService,
    val dalveViaService: DalveViaService,
    val logger: Logger2,
    val deviceService: DeviceLocalService,
    val contentLibrary: PlaybackPosition,
    private val userService: UserService,
    private val authService: SessionCleanupHook,
    val preferences: PreferenceStore,
    private val familyLocalService: FamilyLocalService,
    val playerConnectionService: PlayerConnectionService
) : ViewModel() {
    val tag = "TrackListingsViewModel"
    /**
     * This is the card service's own LiveData, not a copy; viewCard() nulls it when a different
     * card is about to load.
     */
    private val ownership = cardLocalService.viewOwnership
    /**
     * buildTrackListings returns this same instance after clearing and refilling it, so an earlier
     * result changes under its holder on the next build; getTrackIndex searches it.
     */
    private val trackItems: ArrayList<CardDetailRowItem> = ArrayList()
    /**
     * Holds the tracks of every chapter in order, each stamped with its chapter key; here only its
     * size is read, to choose the multi-chapter layout.
     */
    val tracks: MutableList<Track> = mutableListOf()
    /**
     * Filled by loadTracksFromCard in the card's chapter order; buildTrackListings walks it and
     * indexes it by chapNum.
     */
    private val chapterList: MutableList<Chapter> = mutableListOf()
    var sleepTimer: Int? = null

    // LiveData exposed to UI
    val viewCard: MutableLiveData<Card> = cardLocalService.viewCard
    val verifyEmailFailed = MutableLiveData(false)
    val shareLinkVisibility = MutableLiveData(View.GONE)
    val anyPlayerReady = MutableLiveData(false)
    val deviceLoading = MutableLiveData(false)
    val phonePlaying = MutableLiveData(false)
    val cardPlayed = MutableLiveData(false)
    val viewCardCompleted = MutableLiveData(false)
    val shareLink = MutableLiveData("")
    /**
     * updateVolumeOnPlayer reads the volume from the latest event held here.
     */
    val playerEvent: MutableLiveData<PlayerEvent?> = playerConnectionService.playerEvents
    /**
     * viewCard() loads the card with this id. The discover and sleep sounds checks also compare
     * against it, not against viewCard's id.
     */
    var currentCardId: String = ""

    /**
     * Stays null until a device command fails. The catch blocks post to it, so it may be set off
     * the main thread.
     */
    val playbackState = MutableLiveData<PlayerMode?>(null)
    /**
     * Starts as the default label from resources; updateSelectedDevice replaces it with the chosen
     * device's subtitle.
     */
    val selectedDeviceTitle = MutableLiveData(context.resources.getString(common.R.string.selected_device_default))

    // Device management via DeviceLocalService
    val deviceListWithPhone: MutableLiveData<MutableList<DeviceItem>> = deviceService.deviceListWithPhone
    val selectionChanged: MutableLiveData<Boolean> = deviceService.selectionChanged

    /**
     * Runs in viewModelScope, so an unfinished fetch is cancelled when the ViewModel is cleared.
     */
    init {
        loadDevices()
    }


    /**
     * Returns the chapter count of the viewed card, or 1 when the card, its content or its
     * chapters are null. An empty chapter list gives 0.
     */
    private fun getRowsSize(): Int {
        var rows = 1
        if (viewCard.value?.content?.chapters != null) {
            rows = viewCard.value?.content!!.chapters.size
        }
        return rows
    }

    fun buildTrackListings(): List<CardDetailRowItem> {
        trackItems.clear()

        val rows = getRowsSize()
        // Example: 3 chapters holding 10 tracks gives true. 3 chapters of one track each gives 3 <
        // 3, which is false, so they are listed flat under one summary. If tracks were never
        // loaded, its size is 0 and the result is false.
        val multiChapter = rows > 1 && rows < tracks.size

        if (!multiChapter) {
            // Track count summary
            if (!viewCard.value?.content?.chapters.isNullOrEmpty()) {
                // The count sums the viewed card's own chapters, not chapterList, so it can differ
                // from the rows built below while the two disagree.
                val trackCount = viewCard.value!!.content!!.chapters.sumOf { it.tracks.size }
                val cardTypeText = context.getString(getCardTypeLabelRes(trackCount))
                val duration = getDurationText(viewCard.value)
                // Example: 12 tracks in category "stories" with 3725 seconds gives 1 hour and
                // (3725 % 3600) / 60 = 2 minutes, so the summary reads "12 <stories label>, 1 <hr
                // label> 2 <mins label>".
                val summary = if (duration.isNotEmpty()) {
                    "$trackCount $cardTypeText, $duration"
                } else {
                    "$trackCount $cardTypeText"
                }
                // The second argument is the row kind: 0 for this summary, 1 for a chapter header,
                // 2 for chapter detail, 3 for a track.
                trackItems.add(CardDetailRowItem(null, 0, summary, "", "", 0, null))
            }
        }

        // chapNum stays in step with the for loop's position in chapterList. It is incremented
        // after each chapter, whatever the layout.
        var chapNum = 0
        for (chapter in chapterList) {
            // A chapter's small icon is the fallback for any of its tracks that has none of its
            // own.
            val display = chapter.display?.icon16x16 ?: ""

            // Chapter headers for multi-chapter cards
            if (multiChapter) {
                trackItems.add(CardDetailRowItem(null, 1, chapter.title ?: "", "", "", 0, null))
                // chapNum indexes chapterList itself: the viewed card's chapters can change under
                // it (the playlist editor edits a copy that shares the card's content) until the
                // reload after the editor's save fills chapterList again.
                val chapters = chapterList
                val chapterTypeText = context.getString(getCardTypeLabelRes(chapters[chapNum].tracks.size))
                val chapSize = chapters[chapNum].tracks.size
                // Only a duration of exactly 0 drops the time part. A null duration is not equal
                // to 0, so it is formatted as 0 seconds, which shows as "0 <min label>" after the
                // count.
                val chapterDuration = if (chapters[chapNum].duration == 0) {
                    "$chapSize $chapterTypeText"
                } else {
                    "$chapSize $chapterTypeText, ${formatSleepTime(chapters[chapNum].duration ?: 0)}"
                }
                trackItems.add(CardDetailRowItem(null, 2, chapterDuration, "", "", 0, null))
            }

            for (track in chapter.tracks) {
                val icon = if (track.display?.icon16x16.isNullOrEmpty()) display else track.display?.icon16x16
                // In "repeat" mode every track row gets 0 as its duration, matching
                // getDurationText, which also hides the card total in that mode.
                val duration = if (viewCard.value?.content?.config?.autoAdvance == "repeat") {
                    0
                } else {
                    track.duration ?: 0
                }
                // Label precedence is the track's overlay, then the chapter's, then empty.
                val overlay = track.overlayLabel ?: (chapter.overlayLabel ?: "")
                // Only these rows carry a Track, and getTrackIndex matches rows through that
                // Track's chapter and track keys.
                trackItems.add(CardDetailRowItem(track, 3, "", overlay, track.title, duration, icon))
            }
            chapNum++
        }
        return trackItems
    }


    /**
     * Example: 5400 seconds is 1 hour and 30 minutes, giving "1 <hr label> 30 <mins label>". %2d
     * pads single digits with a space, and trim removes only the outer padding, so 3900 seconds
     * keeps a double space before the 5.
     */
    private fun formatSleepTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60

        val timeString = if (hours > 0) {
            "%2d %s %2d %s".format(hours, getHoursText(hours), minutes, getMinutesText(minutes))
        } else {
            "%2d %s".format(minutes, getMinutesText(minutes))
        }
        return timeString.trim()
    }

    private fun getHoursText(hours: Int): String {
        // Only counts above 1 take the plural label, so 0 and 1 both read as singular.
        return if (hours > 1) {
            context.getString(R.string.player_sleep_timer_hrs)
        } else {
            context.getString(R.string.player_sleep_timer_hr)
        }
    }

    private fun getMinutesText(mins: Int): String {
        return if (mins > 1) {
            context.getString(R.string.player_sleep_timer_mins)
        } else {
            context.getString(R.string.player_sleep_timer_min)
        }
    }

    /**
     * retry wraps the fetch, and its final failure is logged here rather than rethrown. An
     * ApiException logs only its code; any other Throwable also logs the exception itself.
     */
    private suspend fun getMyDevices() {
        try {
            retry {
                deviceService.fetchMyDevices()
            }
        } catch (err: ApiException) {
            logger.logError(tag, "Get my devices http error: ${err.code()}")
        } catch (err: Throwable) {
            logger.logException(tag, err)
            logger.logError(tag, "Get my devices error")
        }
    }

    /**
     * Sets chapterKey on the card's own Track objects, so the card's tracks carry it too;
     * getTrackIndex depends on it. With no card or no chapters, both lists stay empty.
     */
    private fun loadTracksFromCard() {
        tracks.clear()
        chapterList.clear()
        viewCard.value?.content?.chapters?.forEach { chapter ->
            chapterList.add(chapter)
            chapter.tracks.forEach { track ->
                track.chapterKey = chapter.key
                tracks.add(track)
            }
        }
    }

    /**
     * Success sets anyPlayerReady, and any failure sets verifyEmailFailed. Nothing here resets
     * either flag. Both are assigned with .value, so this runs on the main dispatcher that
     * viewModelScope uses.
     */
    private suspend fun verifyEmail() {
        try {
            familyLocalService.verifyEmail()
            anyPlayerReady.value = true
        } catch (err: ApiException) {
            logger.logError(tag, "Verify email http error: ${err.code()}")
            verifyEmailFailed.value = true
        } catch (err: Throwable) {
            logger.logError(tag, "Verify email details error")
            verifyEmailFailed.value = true
        }
    }

    /**
     * True only for a podcast-category card whose userId differs from the reserved publisher id
     * compared here; a missing card gives false.
     */
    private fun isCustomPodcast(): Boolean {
        val card = viewCard.value ?: return false
        return card.userId != "yoto" && card.metadata?.category == "podcast"
    }

    /**
     * Returns a string resource id chosen by category and count. A count of exactly 1 picks the
     * singular; 0 and larger counts pick the plural. A null category and an unknown one map to the
     * same default pair.
     */
    private fun getCardTypeLabelRes(count: Int): Int {
        return when (viewCard.value?.metadata?.category) {
            "stories" -> if (count == 1) R.string.card_type_story else R.string.card_type_stories
            "podcast" -> if (count == 1) R.string.card_type_podcast else R.string.card_type_podcasts
            "sfx" -> if (count == 1) R.string.card_type_sfx else R.string.card_type_sfxs
            "radio" -> if (count == 1) R.string.card_type_radio else R.string.card_type_radios
            null -> if (count == 1) R.string.card_type_default else R.string.card_type_default_plural
            else -> if (count == 1) R.string.card_type_default else R.string.card_type_default_plural
        }
    }

    /**
     * Returns empty when there is no metadata duration, in "repeat" mode, or under one minute.
     * Example: 45 seconds gives 0 hours and 0 minutes, so "". formatSleepTime instead would show 0
     * minutes.
     */
    private fun getDurationText(card: Card?): String {
        val duration = card?.metadata?.media?.duration ?: return ""
        val autoAdvance = card.content?.config?.autoAdvance
        if (autoAdvance == "repeat") return ""
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        if (hours > 0) {
            return "%2d %s %2d %s".format(hours, getHoursText(hours), minutes, getMinutesText(minutes)).trim()
        } else if (minutes > 0) {
            return "%2d %s".format(minutes, getMinutesText(minutes)).trim()
        }
        return ""
    }

    /**
     * Gives "main" for the reserved publisher id, "" when the card is not among the top-level
     * cards or its user id is empty, and "myo" otherwise. It is used only as an analytics field.
     */
    private fun getCardType(cardId: String): String {
        val topLevelCards = cardLocalService.topLevelCards.value ?: return ""
        val card = topLevelCards.find { it.cardId == cardId }
        val userId = card?.card?.userId
        return when {
            userId == "yoto" -> "main"
            userId.isNullOrEmpty() -> ""
            else -> "myo"
        }
    }

    fun getCurrentChapterKey(): String {
        return contentLibrary.currentChapterKey
    }

    /**
     * All four must hold: the card is neither publisher-owned nor a podcast, its ownership says
     * created by family, it has no sharing link yet, and it is not made by the user. Null
     * ownership fails both ownership checks.
     */
    fun canCreateShareLink(): Boolean {
        return isNotYotoOrPodcast()
                && ownership.value?.cardIsCreatedByFamily == true
                && viewCard.value?.sharing?.linkUrl.isNullOrEmpty()
                && ownership.value?.cardIsMadeByUser == false
    }

    fun isV1Player(): Boolean {
        return deviceService.isV1Selected()
    }

    fun isUserSignedIn(): Boolean {
        return userService.isSignedIn()
    }

    /**
     * The result is a row position, not a track number, because summary, header and detail rows
     * are counted. Example: 2 chapters of 2 tracks build header, detail, t1, t2, header, detail,
     * t3, t4, so the second chapter's first track is 6. With both keys null, the first row without
     * a track matches.
     */
    fun getTrackIndex(chapterKey: String?, trackKey: String?): Int? {
        val item = trackItems.firstOrNull { it.track?.chapterKey == chapterKey && it.track?.key == trackKey }
        return if (item != null) trackItems.indexOf(item) else null
    }

    fun loadDevices() {
        // Fire-and-forget; failures are only logged inside getMyDevices.
        viewModelScope.launch {
            getMyDevices()
        }
    }

    fun logCardNotPlayed() {
        logger.log(tag, "Did not play card on Player: ${cardLocalService.playerCard.value?.title}")
    }

    fun trackEvent(eventName: String) {
        analytics.logEvent(eventName, listOf())
    }

    /**
     * Reads the card service's viewCard directly, which is the same object as this class's
     * viewCard field.
     */
    fun trackPauseOnPhone() {
        val card = cardLocalService.viewCard.value
        logger.log(tag, "Pause card on Phone: ${card?.title}")
        analytics.logEvent(
            "PlayerContentStopped",
            listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "Tracklistings")
        )
    }

    fun trackPlayOnPhone() {
        val card = cardLocalService.viewCard.value
        logger.log(tag, "Play card on Phone: ${card?.title}")
        analytics.logEvent(
            "PlayerContentPlaying",
            listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "Tracklistings")
        )
    }

    fun logPlayerOffline() {
        logger.log(tag, "Player offline: ${deviceService.selectedDeviceId}")
    }

    /**
     * An author is shown only for podcasts and external non-podcast cards; every other card, and
     * null, gives "".
     */
    fun getCardOwnerName(card: Card?): String {
        return when {
            card == null -> ""
            MediaCardsKt.isPodcast(card) -> card.metadata?.author ?: ""
            MediaCardsKt.isExternalNonPodcast(card) -> card.metadata?.author ?: ""
            else -> ""
        }
    }

    fun logRequestPlayOnPlayer() {
        logger.log(tag, "Request play card on Player: ${cardLocalService.playerCard.value?.title}")
    }

    /**
     * Does nothing when no device is selected. The !! assumes a selected device has an id; if it
     * is null, the exception is caught by the Throwable branch.
     */
    fun pauseCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Pause card on Story Player")
                    val card = cardLocalService.playerCard.value
                    analytics.logEvent(
                        "YotoPlayerContentPaused",
                        listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "Tracklistings")
                    )
                    deviceService.playCard(deviceService.selectedDeviceId!!)
                } catch (err: ApiException) {
                    playbackState.postValue(PlayerMode.RepeatAllMode)
                    logger.logError(tag, "Pause card error: ${err.code()}")
                } catch (err: Throwable) {
                    playbackState.postValue(PlayerMode.RepeatAllMode)
                    logger.logException(tag, err)
                    logger.logError(tag, "Pause card error")
                }
            }
        }
    }

    /**
     * The bar shows if any one of the three checks passes. isTrackListingsCard and isDiscoverCard
     * both read the CMS lists with !!, so those lists must be loaded before this is called.
     */
    fun getPlayerBarVisibility(): Int {
        return if (isTrackListingsCard() || isDiscoverCard() || isNotYotoOrPodcast()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Plays from the start, at offset 0, at the given chapter and track. The analytics title comes
     * from playerCard, which may not be the card with cardId.
     */
    fun playCardOnPlayer(cardId: String, chapterKey: String?, trackKey: String?) {
        logger.log(tag, "playCardOnPlayer card: $cardId chapter: $chapterKey track: $trackKey")
        // The flag is written before the device check, so it is set even when nothing is sent. The
        // safe calls make it a no-op when sharedPreferences is null.
        preferences.sharedPreferences?.edit()?.putBoolean(PreferenceKeys.playCardOnPlayer.key, true)?.apply()
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    val card = cardLocalService.playerCard.value
                    analytics.logEvent(
                        "YotoPlayerContentPlaying",
                        listOf("cardId" to cardId, "title" to (card?.title ?: ""), "screen" to "Tracklistings")
                    )
                    deviceService.playCardWithOptions(
                        deviceService.selectedDeviceId!!,
                        "https://cards.example/$cardId",
                        chapterKey,
                        trackKey,
                        0
                    )
                } catch (err: ApiException) {
                    playbackState.postValue(PlayerMode.OffMode)
                    logger.logError(tag, "Track listings Play card error: ${err.code()}")
                } catch (err: Throwable) {
                    playbackState.postValue(PlayerMode.OffMode)
                    logger.logException(tag, err)
                    logger.logError(tag, "Track listings Play card error")
                }
            }
        }
    }

    /**
     * getCardType runs before the removal, while the card can still be found among the top-level
     * cards. Only Exception is caught here.
     */
    fun removeCard(cardId: String) {
        viewModelScope.launch {
            try {
                logger.log(tag, "Remove card from library: $cardId")
                analytics.logEvent(
                    "RemoveCard",
                    listOf("screen" to "Tracklistings", "cardType" to getCardType(cardId), "cardId" to cardId)
                )
                val response = cardLocalService.removeCardFromLibrary(cardId)
                deviceLoading.value = response
            } catch (err: Exception) {
                phonePlaying.value = true
            }
        }
    }

    /**
     * Clearing contentLibrary.cardId makes isCurrentLibraryCard false until a card is set again.
     */
    fun resetLibrary() {
        cardLocalService.reset()
        contentLibrary.cardId = ""
    }

    /**
     * The callback receives the result; updateUserDetails is how a caller can store it in the user
     * service.
     */
    fun getMyDetails(callback: UserDetailsCallback) {
        viewModelScope.launch {
            familyLocalService.getMyDetails(callback)
        }
    }

    fun resumeCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Resume card on Story Player")
                    val card = cardLocalService.playerCard.value
                    analytics.logEvent(
                        "YotoPlayerContentResumed",
                        listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "Tracklistings")
                    )
                    deviceService.playSingle(deviceService.selectedDeviceId!!)
                } catch (err: ApiException) {
                    playbackState.postValue(PlayerMode.RepeatOneMode)
                    logger.logError(tag, "Resume card error: ${err.code()}")
                } catch (err: Throwable) {
                    playbackState.postValue(PlayerMode.RepeatOneMode)
                    logger.logException(tag, err)
                    logger.logError(tag, "Resume card error")
                }
            }
        }
    }

    fun getPlayerId(): String? {
        return deviceService.selectedDeviceId
    }

    fun updateUserDetails(detailsResponse: UserDetails?) {
        userService.userDetails = detailsResponse
    }

    fun stopCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Stop card on Story Player:${cardLocalService.playerCard.value?.title}")
                    val card = cardLocalService.playerCard.value
                    analytics.logEvent(
                        "YotoPlayerContentStopped",
                        listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "Tracklistings")
                    )
                    deviceService.fetchDeviceSettings(deviceService.selectedDeviceId!!)
                } catch (err: ApiException) {
                    playbackState.postValue(PlayerMode.ShuffleMode)
                    logger.logError(tag, "Stop card error: ${err.code()}")
                } catch (err: Throwable) {
                    playbackState.postValue(PlayerMode.ShuffleMode)
                    logger.logException(tag, err)
                    logger.logError(tag, "Stop card error")
                }
            }
        }
    }

    /**
     * The guard checks the card service's currentCardId, not this class's field. Playback resumes
     * at contentLibrary's current chapter and track with the given position, and failures are only
     * logged, leaving playbackState untouched.
     */
    fun transferPlayFromPhoneToPlayer(position: Int) {
        if (deviceService.isDeviceSelected() && cardLocalService.currentCardId.isNotEmpty()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Play card on Story Player:${cardLocalService.playerCard.value?.title}")
                    val card = cardLocalService.playerCard.value
                    analytics.logEvent(
                        "YotoPlayerContentPlaying",
                        listOf("cardId" to (card?.cardId ?: ""), "title" to (card?.title ?: ""), "screen" to "MinimisedPlayer")
                    )
                    deviceService.playCardWithOptions(
                        deviceService.selectedDeviceId!!,
                        "https://cards.example/${cardLocalService.currentCardId}",
                        contentLibrary.currentChapterKey,
                        contentLibrary.currentTrackKey,
                        position
                    )
                } catch (err: ApiException) {
                    logger.logError(tag, "Play card error: ${err.code()}")
                } catch (err: Throwable) {
                    logger.logException(tag, err)
                    logger.logError(tag, "Play card error")
                }
            }
        }
    }

    fun getPodcastVisibility(): Int {
        return if (isPodcastCard()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Picks the first device whose level is exactly 0. It reselects and retitles only when that
     * device differs from the current selection, so repeated calls with no change do nothing.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateSelectedDevice() {
        var deviceItem: DeviceItem? = null
        for (item: DeviceItem in deviceService.deviceListWithPhone.value ?: emptyList()) {
            if (item.level.value != null && item.level.value == 0) {
                deviceItem = item
                break
            }
        }

        if (deviceItem != null && deviceService.selectedDeviceId != deviceItem.address) {
            deviceService.selectDevice(deviceItem.address)
            selectedDeviceTitle.value = deviceItem.subtitle.value
        }
    }

    fun updateVolumeOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Update volume to level: ${playerEvent.value?.volume}")
                    val volume = playerEvent.value?.volume ?: 7
                    // Example: with no event the volume defaults to 7, and 7 × 6.25 = 43.75, which
                    // ceil turns into 44; a volume of 16 gives 100.
                    val progress = ceil(volume * 6.25).toInt()
                    deviceService.fetchDeviceState(deviceService.selectedDeviceId!!, progress)
                } catch (err: ApiException) {
                    logger.logError(tag, "Change volume error: ${err.code()}")
                } catch (err: Throwable) {
                    logger.logException(tag, err)
                    logger.logError(tag, "Change volume error")
                }
            }
        }
    }

    fun getRadioVisibility(): Int {
        return if (isRadioCard()) View.VISIBLE else View.INVISIBLE
    }

    fun verifyUserEmail() {
        viewModelScope.launch {
            this@TrackListingsViewModel.verifyEmail()
        }
    }

    /**
     * Visibility is set at once, before the coroutine resolves the link. An existing sharing link
     * is reused; otherwise the card service is asked for one, and a null result leaves shareLink
     * null.
     */
    fun getShareCardLink() {
        shareLinkVisibility.value = View.VISIBLE
        viewModelScope.launch {
            logger.log(tag, "Create a Sharelink")
            analytics.logEvent(
                "ShareLinkRequested",
                listOf("title" to viewCard.value?.title!!)
            )

            if (!cardLocalService.viewCard.value?.sharing?.linkUrl.isNullOrEmpty()) {
                logger.log(tag, "Sharelink uri from card: ${viewCard.value?.sharing?.linkUrl}")
                shareLink.value = cardLocalService.viewCard.value?.sharing?.linkUrl
            } else {
                val sharelink = cardLocalService.getShareCardLink(viewCard.value?.cardId!!)
                logger.log(tag, "Sharelink uri: ${sharelink?.uri}")
                logger.log(tag, "Sharelink creator: ${sharelink?.creatorEmail}")
                shareLink.value = sharelink?.uri
            }
        }
    }

    fun viewCard() {
        // The order matters: fetch the card, rebuild tracks and chapters from it, then signal
        // completion so observers build listings from fresh lists.
        // viewCard is the card service's, which still holds the card viewed before; another card
        // is forgotten first, so nothing on this screen reads its ownership while this one loads.
        if (viewCard.value?.cardId != currentCardId) {
            viewCard.value = null
            ownership.value = null
        }
        viewModelScope.launch {
            cardLocalService.getCardToView(currentCardId)
            loadTracksFromCard()
            // LiveData dispatches every set, even an equal value, so observers hear this on every
            // load, not only the first.
            viewCardCompleted.value = true
        }
    }

    /**
     * Visible only when the card sits in a non-banner group of the sleep sounds list and in none
     * of its banner groups.
     */
    fun getSleepSoundsListVisibility(): Int {
        return if (isNotInSleepSounds()) View.VISIBLE else View.INVISIBLE
    }

    fun getSleepSoundsVisibility(): Int {
        return if (isSleepSoundsCard()) View.VISIBLE else View.INVISIBLE
    }

    fun getCurrentTrackKey(): String {
        return contentLibrary.currentTrackKey
    }

    /**
     * Requires a user-made or family-created card that is either not publisher-owned and not a
     * podcast, or a custom podcast. Null ownership gives false.
     */
    fun canEditCard(): Boolean {
        return (isNotYotoOrPodcast() || isCustomPodcast())
                && (ownership.value?.cardIsMadeByUser == true
                || ownership.value?.cardIsCreatedByFamily == true)
    }

    /**
     * Matches the card's userId against the current user's text field; with no user, only a card
     * whose userId is also null matches.
     */
    fun isCardOwnedByCurrentUser(): Boolean {
        return (isNotYotoOrPodcast() || isCustomPodcast()) && viewCard.value?.userId == userService.currentUser?.text
    }

    /**
     * A family-created value of exactly false is needed, so null ownership fails the first clause;
     * publisher track listing cards qualify through the second clause alone.
     */
    fun canPurchaseCard(): Boolean {
        return ((isNotYotoOrPodcast() || isCustomPodcast()) && ownership.value?.cardIsCreatedByFamily == false)
                || isTrackListingsCard()
    }

    /**
     * cardLists.value!! throws if the CMS lists are not loaded. The list id is matched without
     * regard to case, and cards from every group are pooled before looking for currentCardId.
     */
    fun isDiscoverCard(): Boolean {
        val discover = cmsService.cardLists
            .value!!.firstOrNull { it.listId.uppercase(Locale.ROOT) == "DISCOVER" }
        val cards = ArrayList<CardListCard>()
        discover?.cardGroups?.forEach {
            cards.addAll(it.cards)
        }
        return cards.any { it.cardId == currentCardId }
    }

    /**
     * Deleting is refused only when the sharingOn flag is exactly false; null flags fall through
     * to the ownership and link checks.
     */
    fun canDeleteCard(): Boolean {
        return if (familyLocalService.getFlags().value?.sharingOn == false) {
            false
        } else {
            val deleteBlock = isCustomPodcast()
                    || (isNotYotoOrPodcast() &&
                    (ownership.value?.cardIsCreatedByFamily == true
                            || ownership.value?.cardIsMadeByUser == true
                            || !viewCard.value?.sharing?.linkUrl.isNullOrEmpty()))
            deleteBlock
        }
    }

    fun isNotOwnedByUser(): Boolean {
        return (isNotYotoOrPodcast() || isCustomPodcast())
                && ownership.value?.cardIsCreatedByFamily == true
                && viewCard.value?.userId != userService.currentUser?.text
    }

    /**
     * The callback reports the outcome; on success it runs before the success log line.
     */
    fun deletePlaylist(cardId: String, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                logger.log(tag, "Delete playlist from library: $cardId")
                analytics.logEvent(
                    "DeleteCard",
                    listOf("screen" to "Tracklistings", "cardId" to cardId)
                )
                cardLocalService.deleteCard(cardId)
                onSuccess(true)
                logger.log(tag, "Success deleting playlist")
            } catch (err: Exception) {
                onSuccess(false)
                logger.logError(tag, "Failure deleting playlist")
            }
        }
    }

    fun isCardShared(): Boolean {
        return !viewCard.value?.sharing?.linkUrl.isNullOrEmpty()
    }

    fun hasCurrentUser(): Boolean {
        return userService.currentUser != null
    }

    /**
     * A missing card gives false, so every check built on this fails until a card has loaded.
     */
    fun isNotYotoOrPodcast(): Boolean {
        val card = viewCard.value ?: return false
        return card.userId != "yoto" && card.metadata?.category != "podcast"
    }

    /**
     * Passing requires the card to be absent from both sleep sounds groupings and from discover,
     * and the last two clauses leave only a loaded, publisher-owned card that is neither podcast
     * nor radio and has a cover image.
     */
    fun isTrackListingsCard(): Boolean {
        return !isSleepSoundsCard()
                && !isNotInSleepSounds()
                && !isDiscoverCard()
                && !isNotYotoOrPodcast()
                && viewCard.value.let { it != null && !MediaCardsKt.isPodcast(it) && !MediaCardsKt.isRadio(it) && MediaCardsKt.hasCoverImage(it) }
    }

    fun isEnabled(): Boolean {
        return true
    }

    fun isPlayerOnline(): Boolean {
        return deviceService.isPhoneSelected()
    }

    fun isPlayerPlaying(): Boolean {
        return deviceService.isSelectedDeviceOn()
    }

    fun isAnyDeviceSelected(): Boolean {
        return deviceService.isDeviceSelected()
    }

    fun isPodcastCard(): Boolean {
        val card = viewCard.value ?: return false
        return card.metadata?.category == "podcast"
    }

    /**
     * Waits 500 ms, fetches the viewed card (an empty id when none is loaded), seeks to the
     * requested track, and only then sets cardPlayed.
     */
    fun getCardToPlayOnPhone(chapterKey: String?, trackKey: String?) {
        viewModelScope.launch {
            delay(500)
            cardLocalService.fetchCard(viewCard.value?.cardId ?: "", null)
            contentLibrary.seekToTrack(chapterKey, trackKey)
            cardPlayed.value = true
        }
    }

    fun isRadioCard(): Boolean {
        val card = viewCard.value ?: return false
        return card.metadata?.category == "radio"
    }

    /**
     * An empty library card id never matches, even when viewCard's id is also empty.
     */
    fun isCurrentLibraryCard(): Boolean {
        return contentLibrary.cardId.isNotEmpty() && viewCard.value?.cardId == contentLibrary.cardId
    }

    /**
     * Only groups marked as banners are searched. With no sleep sounds list the result is false,
     * but cardLists must still be non-null.
     */
    fun isSleepSoundsCard(): Boolean {
        val sleepSounds = cmsService.cardLists
            .value!!.firstOrNull { it.listId.uppercase(Locale.ROOT) == "SLEEP-SOUNDS" }
        val banners = sleepSounds?.cardGroups?.filter { it.isBanner } ?: return false
        return banners.any { banner ->
            banner.cards.any { it.cardId == currentCardId }
        }
    }

    /**
     * Despite its name, this returns true only when the card is found in a non-banner group of the
     * sleep sounds list, and never when a banner group holds it.
     */
    fun isNotInSleepSounds(): Boolean {
        if (isSleepSoundsCard()) return false
        val sleepSounds = cmsService.cardLists
            .value!!.firstOrNull { it.listId.uppercase(Locale.ROOT) == "SLEEP-SOUNDS" }
        val listCards = sleepSounds?.cardGroups?.filter { !it.isBanner } ?: return false
        return listCards.any { listCard ->
            listCard.cards.any { it.cardId == currentCardId }
        }
    }
}
