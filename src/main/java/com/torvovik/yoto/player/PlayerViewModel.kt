/*
 * Keeps the player screen's state as LiveData and turns the screen's requests into calls on the
 * device, card, analytics, settings and connection services. The selected device decides the
 * route. With the phone selected, cards load through cardLocalService for local playback. With a
 * player selected, commands go to deviceService for deviceService.selectedDeviceId, and the
 * player's reports arrive in playerEvent from playerConnectionService. Command methods launch in
 * viewModelScope and catch and log their failures; pause, resume and stop also post a PlayerMode
 * to playerStateCommandMode, which playerError turns into a PlayerCommandError for the screen.
 * Card rules (sleep, discover, podcast, radio, stream, ownership) combine the CMS card lists, the
 * card's own flags and the viewer's ownership data.
 */
package com.torvovik.yoto.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.PlayerEvent
import com.torvovik.yoto.datamodels.PlayerRepeatAllConfig
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest
import com.torvovik.yoto.datamodels.ShareLink
import com.torvovik.yoto.datamodels.SleepTimerEvent
import com.torvovik.yoto.datamodels.UserDetails
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import auth.SessionCleanupHook
import cards.local.CardLocalService
import app.cms.CmsService
import app.device2.DeviceItem
import app.device.UserPreferences
import app.devices.local.DeviceLocalService
import app.user.callbacks.FamilyLocalService
import app.user.callbacks.UserDetailsCallback
import retrofit2.HttpException
import library.LibraryCache
import app.library.DrawableIds
import app.library.StringIds
import app.library.PlaybackPosition
import app.library.PositionHolder
import library.PlayerConnectionWatcher
import app.library.model.HardwareVersion
import model.isCatalogueCard
import model.isNotUserCreated
import model.isPodcast
import model.isRadio
import model.isSleepContent
import model.isThirdPartyPodcast
import model.supportsSleepTimer
import app.mqtt.PlayerConnectionService
import app.network.ApiException
import app.playersettings.PlayerSettingsLocalService
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.library.model.TextHolder
import dalvevia.DalveViaService
import app.user.UserService
import kotlinx.coroutines.launch
import android.media.MediaPlayer
import androidx.lifecycle.MediatorLiveData
import com.torvovik.yoto.datamodels.Track
import kotlin.math.ceil

/**
 * The services are injected through the constructor. phoneSleepTimeRemaining is not kept as a
 * field: its position LiveData is read once into sleepTimerValueHolder.
 */
class PlayerViewModel(
    private val context: Context,
    private val logger: Logger2,
    private val cardLocalService: CardLocalService,
    private val cmsService: CmsService,
    private val analytics: AnalyticsTracker,
    private val preferences: PreferenceStore,
    private val userService: UserService,
    private val deviceService: DeviceLocalService,
    private val authService: SessionCleanupHook,
    private val deviceInfo: UserPreferences,
    private val contentLibrary: PlaybackPosition,
    private val dalveViaService: DalveViaService,
    private val trackSeekService: PlayerConnectionWatcher,
    private val familyLocalService: FamilyLocalService,
    private val playerConnectionService: PlayerConnectionService,
    private val cardHelper: LibraryCache,
    phoneSleepTimeRemaining: PositionHolder,
    private val playerSettingsLocalService: PlayerSettingsLocalService
) : ViewModel() {
    /**
     * Log tag passed to every logger call in this class and returned by getTag().
     */
    private val tag: String = "PlayerViewModel"
    /**
     * Seeded once in init from the EMAIL_VERIFIED preference.
     */
    private val showPlayerHint: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * These three are read from the services once, at construction, and later reads here go
     * through the stored reference rather than the service property.
     */
    private var ownership = cardLocalService.viewOwnership
    private var myDevices = deviceService.deviceListWithPhone
    private var deviceConnected = deviceService.selectionChanged
    /**
     * Initial visibility of the sleep timer panel and of the seek and live control groups;
     * updateButtonVisibility later makes exactly one of seekControlsVisible and
     * liveControlsVisible VISIBLE.
     */
    private var sleepTimerVisible = MutableLiveData(View.INVISIBLE)
    private var seekControlsVisible = MutableLiveData(View.VISIBLE)
    private var liveControlsVisible = MutableLiveData(View.VISIBLE)
    private var sleepTimerButtonVisible = MutableLiveData(View.GONE)
    /**
     * Play, pause and stop all start INVISIBLE; updatePlayerState shows one of them for each
     * action it handles.
     */
    private var pauseButtonVisible = MutableLiveData(View.INVISIBLE)
    private var playButtonVisible = MutableLiveData(View.INVISIBLE)
    private var stopButtonVisible = MutableLiveData(View.INVISIBLE)
    /**
     * Starts as the default header string; selectFirstPlaylistFromCache and updateCardDrawable
     * replace it with the selected device's title.
     */
    private var headerText = MutableLiveData(context.resources.getString(StringIds.defaultHeader))
    /**
     * Starts as the phone card drawable; updateCardDrawable swaps in the drawable for the selected
     * player's hardware version.
     */
    private var cardDrawable = MutableLiveData(context.getDrawable(DrawableIds.CARDDRAWABLE))
    private var currentCard = cardLocalService.currentCard
    private var sleepTimerValue = trackSeekService.getLength()
    /**
     * The card loaded for the selected player by getPlayerCardDetails. Next, previous, seek and
     * bump commands replay this card at a new position.
     */
    private var playerCard: MutableLiveData<Card?> = MutableLiveData<Card?>()
    private var emailVerifyError = MutableLiveData(false)
    private var emailVerified = MutableLiveData(false)
    private var shareLinkUri: MutableLiveData<String?> = MutableLiveData<String?>("")
    private var shareLinkLoading = MutableLiveData(View.GONE)
    /**
     * removeCard writes both: pauseCardFailed gets the result of removeCardFromLibrary, and
     * resumeCardFailed becomes true when that call throws.
     */
    private var pauseCardFailed = MutableLiveData(false)
    private var resumeCardFailed = MutableLiveData(false)
    private var noPlayersVisible = MutableLiveData(View.GONE)
    /**
     * The latest report from the connected player. Its chapterKey, trackKey, trackLength and
     * volume feed the seek, bump and volume commands, so those commands do nothing or use
     * fallbacks until a report has arrived.
     */
    private var playerEvent = playerConnectionService.playerEvents
    private var sleepTimerEvents = playerConnectionService.sleepTimerEvents
    private val playerStateCommand: MutableLiveData<PlayerAction?> =
        MutableLiveData<PlayerAction?>(null)
    /**
     * The failure signal for player commands. It is written with postValue from inside the command
     * coroutines, and playerError maps each mode to a PlayerCommandError.
     */
    private val playerStateCommandMode: MutableLiveData<PlayerMode?> =
        MutableLiveData<PlayerMode?>(null)
    /**
     * The phone sleep timer's remaining value; setPhoneSleepTimer(0) sets it to 0 when it stops
     * the timer service.
     */
    private var sleepTimerValueHolder = phoneSleepTimeRemaining.getPosition()
    /**
     * The card the screen was opened for. onScannedCardId sets it and resetPlayback clears it.
     * playCardOnPhone compares it with cardLocalService.currentCardId to decide whether a new card
     * must be fetched.
     */
    var cardId: String = ""
    /**
     * Sent with cardId to getCardToPlayOnPhone. onScannedCardId sets it to null, so a scanned card
     * is requested without a chapter.
     */
    var chapterKey: String? = null

    /**
     * When there is no SharedPreferences instance, or the key was never written, the hint stays
     * false.
     */
    init {
        val key = PreferenceKeys.EMAIL_VERIFIED.key
        var showPlayer = false
        val sharedPreferences: SharedPreferences? = preferences.sharedPreferences
        if (sharedPreferences != null) {
            showPlayer = sharedPreferences.getBoolean(key, false)
        }
        showPlayerHint.value = showPlayer
    }

    /**
     * Subscribes to the selected player's events. It does nothing unless isDeviceConnected() is
     * true.
     */
    fun reconnectMqtt() {
        if (this.isDeviceConnected()) {
            logger.log(tag, "Reconnect to MQTT")
            playerConnectionService.subscribeToPlayerEvents(deviceService.selectedDeviceId!!)
        }
    }

    /**
     * Each handled action leaves exactly one of play, pause and stop visible: Stop and Previous
     * show play, Next shows pause, and Seek and Repeat show pause in the multi-player branch.
     * Other actions leave all three unchanged.
     */
    fun updatePlayerState(update: PlayerAction) {
        when (update) {
            PlayerAction.StopAction -> {
                playButtonVisible.setValue(View.VISIBLE)
                pauseButtonVisible.setValue(View.INVISIBLE)
                stopButtonVisible.setValue(View.INVISIBLE)
            }

            PlayerAction.SeekAction -> {
                playButtonVisible.setValue(View.INVISIBLE)
                // isMultiPlayerEnabled() returns true, so this branch and the matching one under
                // RepeatAction take their else side.
                if (!isMultiPlayerEnabled()) {
                    pauseButtonVisible.setValue(View.INVISIBLE)
                    stopButtonVisible.setValue(View.VISIBLE)
                } else {
                    pauseButtonVisible.setValue(View.VISIBLE)
                    stopButtonVisible.setValue(View.INVISIBLE)
                }
            }

            PlayerAction.PreviousAction -> {
                pauseButtonVisible.setValue(View.INVISIBLE)
                playButtonVisible.setValue(View.VISIBLE)
                stopButtonVisible.setValue(View.INVISIBLE)
            }

            PlayerAction.NextAction -> {
                playButtonVisible.setValue(View.INVISIBLE)
                stopButtonVisible.setValue(View.INVISIBLE)
                pauseButtonVisible.setValue(View.VISIBLE)
            }

            PlayerAction.RepeatAction -> {
                playButtonVisible.setValue(View.INVISIBLE)
                if (!isMultiPlayerEnabled()) {
                    pauseButtonVisible.setValue(View.INVISIBLE)
                    stopButtonVisible.setValue(View.VISIBLE)
                } else {
                    pauseButtonVisible.setValue(View.VISIBLE)
                    stopButtonVisible.setValue(View.INVISIBLE)
                }
            }

            else -> {}
        }

    }

    /**
     * Advances the player to whatever cardHelper.getNextTrack returns for the current chapter and
     * track, starting at position 0. It needs a report with a chapterKey; a report with a
     * chapterKey but no trackKey throws at the !!. playerBumpForward also calls this when a skip
     * passes the end of the track.
     */
    fun playNextTrackFromPhoneSelection() {
        if (playerEvent.value?.chapterKey != null) {
            val position = cardHelper.getNextTrack(
                playerCard.value,
                playerEvent.value?.chapterKey!!,
                playerEvent.value?.trackKey!!
            )
            playCardOnPlayer(playerCard.value, position.chapterKey, position.trackKey, 0)
        }
    }

    fun getTag(): String {
        return tag
    }

    private fun isMultiPlayerEnabled(): Boolean {
        return true
    }

    /**
     * Clears the service cache and empties contentLibrary's card id. After that,
     * isCurrentCardSelected() returns false, because it requires a non-empty
     * contentLibrary.cardId.
     */
    fun clearCardCache() {
        cardLocalService.reset()
        contentLibrary.updateCardId("")
    }

    fun verifyUserEmail() {
        viewModelScope.launch {
            verifyEmail()
        }
    }

    fun getDeviceService(): DeviceLocalService {
        return deviceService
    }

    fun getCardLocalService(): CardLocalService {
        return cardLocalService
    }

    fun getPlayerErrorPause(): MutableLiveData<Boolean> {
        return pauseCardFailed
    }

    fun getPlayerErrorResume(): MutableLiveData<Boolean> {
        return resumeCardFailed
    }

    fun getDalveViaService(): DalveViaService {
        return dalveViaService
    }

    fun getPlaylistsState(): MutableLiveData<MutableList<DeviceItem>> {
        return myDevices
    }

    fun getPlayerState(): MutableLiveData<PlayerAction?> {
        return playerStateCommand
    }

    fun getPlayerCommandError(): MutableLiveData<PlayerMode?> {
        return playerStateCommandMode
    }

    /**
     * Finds the card among topLevelCards and maps its category to an analytics card type. The one
     * named category gives "main", any other non-empty category gives "myo", and a missing card or
     * an empty category gives an empty string. removeCard sends this value as cardType.
     */
    private fun getPlayerRoomName(cardId: String): String {
        val card = cardLocalService.topLevelCards.value?.firstOrNull { it.cardId == cardId }
        return when {
            card?.card?.metadata?.category == "yoto"
            -> "main"

            card?.card?.metadata?.category.isNullOrEmpty().not()
            -> "myo"
            else -> ""
        }
    }

    /**
     * Compares the card on the selected route with contentLibrary's card: the phone's current card
     * when the phone is selected, otherwise the player's card. With neither selected,
     * selectedCardId stays null and the result is false.
     */
    fun isCurrentCardSelected(): Boolean {
        var selectedCardId: String? = null
        if (isPhoneSelected()) {
            selectedCardId = currentCard.value?.cardId
        } else if (isDeviceConnected()) {
            selectedCardId = playerCard.value?.cardId
        }
        return contentLibrary.cardId.isNotEmpty() && selectedCardId == contentLibrary.cardId
    }

    /**
     * Checks run in order, and the first match wins. A null card is INVISIBLE. Unavailable
     * catalogue cards, discover cards, radio and podcasts are VISIBLE. Everything else is
     * INVISIBLE.
     */
    fun getSharePlayerVisibility(card: Card?): Int {
        return when {
            card == null -> View.INVISIBLE
            isCardUnavailable(card) -> View.VISIBLE
            isCardInDiscover(card.cardId) -> View.VISIBLE
            card.isRadio() -> View.VISIBLE
            card.isPodcast() -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    /**
     * Sleep content, or a card in the banner groups of the sleep sounds list, shows the sleep
     * timer; a null card only passes the group check if the group holds a null id.
     */
    fun getSleepTimerVisibility(card: Card?): Int {
        return when {
            card != null && card.isSleepContent() -> View.VISIBLE
            isCardInSleepSoundsGroup(card) -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    /**
     * isCardInSleepSounds excludes banner-group cards, so a card that is in both lists gets
     * INVISIBLE here.
     */
    fun getSleepSoundsVisibility(card: Card?): Int {
        return when {
            isCardInSleepSounds(card) -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    private fun isPlayerSelected(): Boolean {
        return deviceService.isDeviceSelected()
    }

    fun getHeaderText(): MutableLiveData<String> {
        return headerText
    }

    fun getAnalytics(): AnalyticsTracker {
        return analytics
    }

    fun getSleepTimerValue(): MutableLiveData<Int> {
        return sleepTimerValue
    }

    /**
     * Writes true with apply(), which saves asynchronously. Nothing is written when there is no
     * SharedPreferences instance.
     */
    fun saveEmailVerificationFlag() {
        val key = PreferenceKeys.EMAIL_VERIFIED.key
        val sharedPreferences: SharedPreferences? = preferences.sharedPreferences
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, true)
            editor.apply()
        }
    }

    fun getLastPlayedCard(): MutableLiveData<Card> {
        return currentCard
    }

    /**
     * Moves the player to the position cardHelper.getPreviousTrack returns for the current chapter
     * and track, starting at 0. It has the same preconditions as playNextTrackFromPhoneSelection.
     */
    fun playNextTrackFromCard() {
        if (playerEvent.value?.chapterKey != null) {
            val position = cardHelper.getPreviousTrack(
                playerCard.value,
                playerEvent.value?.chapterKey!!,
                playerEvent.value?.trackKey!!
            )
            playCardOnPlayer(playerCard.value, position.chapterKey, position.trackKey, 0)
        }
    }

    fun getShareLinkUri(): MutableLiveData<String?> {
        return shareLinkUri
    }

    /**
     * Sends the repeat-all setting for the selected device. Unlike updatePlayerRepeatAllConfig, it
     * does not copy the new value into the cached playerEvent. Every failure is caught and logged.
     */
    fun setRemoteVolume(repeatAll: Boolean) {
        viewModelScope.launch {
            try {
                playerSettingsLocalService.setRepeatAll(deviceService.selectedDeviceId!!, PlayerRepeatAllRequest(PlayerRepeatAllConfig(repeatAll)))
            } catch (ex: Throwable) {
                logger.logException(tag, ex)
                logger.logError(tag, "Update Repeat All error")
            }
        }
    }

    fun getPlayerCardData(): MutableLiveData<Card?> {
        return playerCard
    }

    fun getPlayerOffset(): MutableLiveData<Int> {
        return sleepTimerValueHolder
    }

    /**
     * Loads the player's card asynchronously; playerCard is updated when the suspend call returns.
     */
    fun getPlayerCard(cardId: String) {
        viewModelScope.launch {
            getPlayerCardDetails(cardId)
        }
    }

    /**
     * Only records analytics and a log line; no command is sent to any device.
     */
    fun skipToPreviousTrack() {
        analytics.logEvent(
            "PlayerAction", listOf(
                "skipTrack" to "backwards"
            )
        )
        logger.log(tag, "Skip to previous previous: ${currentCard.value?.title}")
    }

    /**
     * Runs only when a player is selected and the card is non-null; otherwise the call is dropped
     * silently. The card is addressed by a URL built from its id. Null chapter and track keys are
     * passed through unchanged, as onScannedCardId does to start a card from the beginning, and a
     * null position becomes 0.
     */
    private fun playCardOnPlayer(card: Card?, chapterKey: String?, trackKey: String?, position: Int?) {
        if (deviceService.isDeviceSelected() && card != null) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Play card on Acme Player: ${card.title} chapter: ${chapterKey} track: ${trackKey}")
                    analytics.logEvent(
                        "YotoPlayerContentPlaying", listOf(
                            "cardId" to card.cardId, "title" to (card.title ?: ""), "screen" to "MaxiPlayer"
                        )
                    )
                    deviceService.playCardWithOptions(
                        deviceService.selectedDeviceId!!,
                        "https://cards.example/${card.cardId}",
                        chapterKey,
                        trackKey,
                        position ?: 0
                    )
                } catch (e: HttpException) {
                    // The catch for HttpException must stay before the Throwable catch so that its code() detail
                    // reaches the log.
                    logger.logError(tag, "Play card error: ${e.code()}")
                } catch (e: Throwable) {
                    logger.logException(tag, e)
                    logger.logError(tag, "Play card error")
                }
            }
        }
    }

    /**
     * Reports the user service's sign-in state.
     */
    fun isSignedInAsPhone(): Boolean {
        return userService.isSignedIn()
    }

    fun updateUserDetails(details: UserDetails) {
        userService.userDetails = details
    }

    /**
     * Missing card, chapter or track values are logged and reported as "Unknown" rather than
     * skipped.
     */
    fun sendPhoneSeekEvent() {
        logger.log(
            tag,
            "PhoneSeek cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey}"
        )
        analytics.logEvent(
            "PhoneSeek", listOf(
                "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
            )
        )
    }

    /**
     * Needs a report with a chapterKey. The seconds are converted by trackSeekService.fromSeconds
     * before they are compared with the track length and sent. Within the track, the player is
     * told to replay the same chapter and track at the converted position.
     */
    fun playerBumpForward(seconds: Int) {
        if (playerEvent.value?.chapterKey != null) {
            val convertSeconds = trackSeekService.fromSeconds(seconds)
            logger.log(
                tag,
                "PlayerBumpForward cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey} seconds: $convertSeconds"
            )
            analytics.logEvent(
                "PlayerBumpForward", listOf(
                    "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                    "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                    "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
                )
            )
            // A skip past the end of the track moves to the next track. When the event carries no
            // trackLength the bound is 0, so any non-negative
            // converted value moves to the next track instead of seeking.
            if (convertSeconds >= (playerEvent.value?.trackLength ?: 0)) {
                playNextTrackFromPhoneSelection()
            } else {
                playCardOnPlayer(playerCard.value, playerEvent.value?.chapterKey, playerEvent.value?.trackKey, convertSeconds)
            }
        }
    }

    /**
     * Analytics only; no command is sent.
     */
    fun sendPhoneBumpForwardEvent() {
        logger.log(
            tag,
            "PhoneBumpForward cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey}"
        )
        analytics.logEvent(
            "PhoneBumpForward", listOf(
                "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
            )
        )
    }

    fun sendPhoneBumpBackEvent() {
        logger.log(
            tag,
            "PhoneBumpBack cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey}"
        )
        analytics.logEvent(
            "PhoneBumpBack", listOf(
                "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
            )
        )
    }

    fun isPhoneSelected(): Boolean {
        return deviceService.isPhoneSelected()
    }

    /**
     * True once any UserDetails has been stored through updateUserDetails or by the user service.
     */
    fun isUserDetailsAvailable(): Boolean {
        return userService.userDetails != null
    }

    /**
     * Logs the removal to analytics with the card type from getPlayerRoomName before the removal
     * call, so the event is sent even when removal then fails.
     */
    fun removeCard(cardId: String) {
        viewModelScope.launch {
            try {
                logger.log(tag, "Remove card from library: ${cardId}")
                analytics.logEvent(
                    "RemoveCard", listOf(
                        "screen" to "MaxiPlayer", "cardType" to getPlayerRoomName(cardId), "cardId" to cardId
                    )
                )
                val completed = cardLocalService.removeCardFromLibrary(cardId)
                pauseCardFailed.value = completed
            } catch (e: Exception) {
                resumeCardFailed.value = true
            }

        }
    }

    /**
     * onSuccess is invoked inside the coroutine: true after deleteCard returns, false when it
     * throws an Exception. The success log line comes after the callback.
     */
    fun deletePlaylist(cardId: String, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                logger.log(tag, "Delete playlist from library: ${cardId}")
                analytics.logEvent(
                    "DeleteCard", listOf(
                        "screen" to "MaxiPlayer", "cardId" to cardId
                    )
                )
                cardLocalService.deleteCard(cardId)
                onSuccess(true)
                logger.log(tag, "Success deleting playlist")
            } catch (e: Exception) {
                onSuccess(false)
                logger.logError(tag, "Failure deleting playlist")
            }
        }
    }

    /**
     * Moves the level 0 mark from whichever device had it (that device is set to 4) to the phone's
     * entry, then selects the phone and shows its title and the phone drawable. If the list has no
     * phone entry, only the first step happens.
     */
    fun selectFirstPlaylistFromCache() {
        val selectedLevel =
            deviceService.deviceListWithPhone.value?.firstOrNull { p -> p.level.value == 0 }?.level
        selectedLevel?.value = 4
        val updatedPhone =
            deviceService.deviceListWithPhone.value?.firstOrNull { p -> p.address == deviceService.phoneDeviceId }
        if (updatedPhone != null) {
            updatedPhone.level.value = 0
            deviceService.selectDevice(updatedPhone.address)
            headerText.value = updatedPhone.title.value
            cardDrawable.value = context.getDrawable(DrawableIds.CARDDRAWABLE)
        }
    }

    fun getMyDetails(callback: UserDetailsCallback) {
        viewModelScope.launch {
            familyLocalService.getMyDetails(callback)
        }
    }

    fun sendPauseCardOnPhoneEvent() {
        logger.log(tag, "Pause card on Phone: ${currentCard.value?.title}")
        analytics.logEvent(
            "PlayerContentStopped", listOf(
                "cardId" to (currentCard.value?.cardId ?: ""),
                "title" to (currentCard.value?.title ?: ""),
                "screen" to "MaxiPlayer"
            )
        )
    }

    /**
     * Only podcasts can be shared here. The viewer needs access, the card must not already carry a
     * link URL, and ownership must report isShareLink as exactly false; a null isShareLink gives
     * false.
     */
    fun canShareCard(card: Card?): Boolean {
        if (card != null) {
            if (card.isPodcast()) {
                val shareable = ownership.value?.canAccess == true
                return when {
                    !shareable -> false
                    !card.sharing?.linkUrl.isNullOrEmpty() -> false
                    ownership.value?.isShareLink == false -> true
                    else -> false
                }
            }
            return false
        }
        return false
    }

    /**
     * Radio and podcast cards return their slug, or an empty string when it is null; every other
     * card returns an empty string.
     */
    fun getCardPath(card: Card?): String {
        return if (card != null && card.isRadio()) {
            card.slug ?: ""
        } else if (card != null && card.isPodcast()) {
            card.slug ?: ""
        } else {
            ""
        }
    }

    /**
     * Shows the loading state before the coroutine starts. The card and its title must be
     * non-null, because both are dereferenced with !!. An existing link on the card is reused;
     * otherwise a new one is requested and its uri, possibly null, is published.
     */
    fun getShareCardLink(card: Card?) {
        shareLinkLoading.value = View.VISIBLE
        viewModelScope.launch {
            logger.log(tag, "Create a Sharelink")
            analytics.logEvent(
                "ShareLinkRequested", listOf(
                    "title" to card?.title!!
                )
            )

            if (card!!.sharing?.linkUrl.isNullOrEmpty()) {
                val sharelink: ShareLink? = cardLocalService.getShareCardLink(card.cardId)
                logger.log(tag, "Sharelink uri: ${sharelink?.uri}")
                logger.log(tag, "Sharelink creator: ${sharelink?.creatorEmail}")
                shareLinkUri.value = sharelink?.uri
            } else {
                logger.log(tag, "Sharelink uri from card: ${card.sharing?.linkUrl}")
                shareLinkUri.value = card.sharing?.linkUrl
            }
        }
    }

    /**
     * playerCard becomes null when the shared card cannot be found.
     */
    private suspend fun getPlayerCardDetails(cardId: String) {
        playerCard.value = cardLocalService.getSharedCard(cardId)?.card
    }

    private fun getPhoneCard() {
        viewModelScope.launch {
            getPhoneCardToPlay()
        }
    }

    /**
     * Uses the cardId and chapterKey fields as they stand when the coroutine runs.
     */
    private suspend fun getPhoneCardToPlay() {
        currentCard.value = cardLocalService.getCardToPlayOnPhone(cardId, chapterKey)
    }

    /**
     * Known speeds get short labels by exact float match; any other value is formatted as is, e.g.
     * 1.1f gives "1.1x".
     */
    fun sendPlaybackSpeedEvent(speed: Float) {
        val speedString = when (speed) {
            0.5f -> "0.5x"
            0.75f -> "0.75x"
            1.0f -> "1x"
            1.25f -> "1.25x"
            1.5f -> "1.5x"
            2.0f -> "2x"
            else -> "${speed}x"
        }
        logger.log(tag, "Playback speed on Phone: $speedString")
        analytics.logEvent(
            "PhonePlaybackSpeed", listOf(
                "cardId" to (currentCard.value?.cardId ?: ""), "speed" to speedString
            )
        )
    }

    /**
     * The sleep timer button needs a card that both supports the timer and is not user-created. A
     * null card leaves that button unchanged. The "no players" banner follows the size of
     * deviceListItems, which must be non-null because of the !!.
     */
    fun updateCardVisibility(card: Card?) {
        updateButtonVisibility(card)
        if (card != null) {
            if (card.supportsSleepTimer() && card.isNotUserCreated()) {
                sleepTimerButtonVisible.value = View.VISIBLE
            } else {
                sleepTimerButtonVisible.value = View.GONE
            }
        }
        if (deviceService.deviceListItems.value?.size!! == 0) {
            noPlayersVisible.value = View.VISIBLE
        } else {
            noPlayersVisible.value = View.GONE
        }
    }

    /**
     * A selected player always gets the live controls. With the phone selected, seek controls show
     * only for a non-null card that is neither a sleep sounds card nor sleep content, and whose
     * current phone track is not a stream (radio is exempt from the stream test). With neither
     * selected, the second block requires the same card tests and checks the stream flag at the
     * player event's position. Every other case falls through to the live controls. Because &&
     * binds tighter than ||, the first condition reads !isPhoneSelected() || (all the card tests).
     */
    fun updateButtonVisibility(card: Card?) {
        if (isPlayerSelected()) {
            seekControlsVisible.value = View.GONE
            liveControlsVisible.value = View.VISIBLE
            return
        }
        if (!isPhoneSelected()
            || card != null
            && !isCardInSleepSounds(card)
            && !card.isSleepContent()
            && (!isStreamTrack(card, contentLibrary.currentChapterKey, contentLibrary.currentTrackKey) || card.isRadio())
        ) {
            if (isPhoneSelected()) {
                seekControlsVisible.value = View.VISIBLE
                liveControlsVisible.value = View.GONE
                return
            }
            if (card != null && !isCardInSleepSounds(card) && !card.isSleepContent()) {
                if (!isStreamTrack(card, playerEvent.value?.chapterKey, playerEvent.value?.trackKey)) {
                    seekControlsVisible.value = View.VISIBLE
                    liveControlsVisible.value = View.GONE
                    return
                }
            }
        }
        seekControlsVisible.value = View.GONE
        liveControlsVisible.value = View.VISIBLE
    }

    /**
     * True only with the phone selected and no sleep content. A stream track is playable only when
     * the card is null or radio: the last clause reduces to "not a stream, or card == null, or
     * card.isRadio()".
     */
    fun canPlayCard(card: Card?): Boolean {
        return isPhoneSelected()
                && !(card != null && card.isSleepContent())
                && (!isStreamTrack(
            card,
            contentLibrary.currentChapterKey,
            contentLibrary.currentTrackKey
        ) || !(card != null && !card.isRadio()))
    }

    /**
     * Hands the phone's current card and position to the selected player at the given second.
     * Nothing is sent unless a player is selected and cardLocalService has a current card id. The
     * chapter and track come from contentLibrary, not from playerEvent.
     */
    fun transferPlayFromPhoneToPlayer(seconds: Int) {
        if (deviceService.isDeviceSelected() && cardLocalService.currentCardId.isNotEmpty()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Play card on Acme Player:${currentCard.value?.title}")
                    analytics.logEvent(
                        "YotoPlayerContentPlaying", listOf(
                            "cardId" to (currentCard.value?.cardId ?: ""),
                            "title" to (currentCard.value?.title ?: ""),
                            "screen" to "MaxiPlayer"
                        )
                    )
                    deviceService.playCardWithOptions(
                        deviceService.selectedDeviceId!!,
                        "https://cards.example/${cardLocalService.currentCardId}",
                        contentLibrary.currentChapterKey,
                        contentLibrary.currentTrackKey,
                        seconds
                    )
                } catch (e: HttpException) {
                    logger.logError(tag, "Play card error: ${e.code()}")
                } catch (e: Throwable) {
                    logger.logException(tag, e)
                    logger.logError(tag, "Play card error")
                }
            }
        }
    }

    fun getCmsService(): CmsService {
        return cmsService
    }

    /**
     * Sends the timer seconds for the selected player through deviceService.fetchDeviceStatus; the
     * call is skipped when no player is selected.
     */
    fun setSleepTimer(seconds: Int) {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Set sleep timer value to $seconds")
                    analytics.logEvent(
                        "SleepTimer", listOf(
                            "seconds" to seconds.toString(), "cardId" to (playerCard.value?.cardId ?: "none")
                        )
                    )
                    deviceService.fetchDeviceStatus(deviceService.selectedDeviceId!!, seconds)
                } catch (e: HttpException) {
                    logger.logError(tag, "Set sleep timer error: ${e.code()}")
                } catch (e: Throwable) {
                    logger.logException(tag, e)
                    logger.logError(tag, "Set sleep timer error")
                }
            }
        }
    }

    /**
     * Selects the level 0 device if it is not already selected, sets the header to its title, and
     * picks the icon. The address "phone" matches in any letter case. An unknown hardware mode
     * returns early, so the device stays selected and retitled but keeps the previous drawable.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateCardDrawable() {
        val device = deviceService.deviceListWithPhone.value?.firstOrNull { p -> p.level.value == 0 }
        if (device != null && deviceService.selectedDeviceId != device.address) {
            deviceService.selectDevice(device.address)
            headerText.value = device.title.value
            val drawable = if (device.address.lowercase() == "phone") {
                DrawableIds.CARDDRAWABLE
            } else {
                when (device.mode) {
                    HardwareVersion.Mini -> DrawableIds.MINI
                    HardwareVersion.V1 -> DrawableIds.PLAYER_V1
                    HardwareVersion.V3, HardwareVersion.V2 -> DrawableIds.PLAYER_V2
                    else -> return
                }
            }
            cardDrawable.value = context.getDrawable(drawable)
        }
    }

    /**
     * A value of 0 zeroes the shown remaining time and stops PhoneSleepTimerService. Any other
     * value starts the service with the seconds as an extra; starting an already running service
     * delivers the new intent to it again.
     */
    fun setPhoneSleepTimer(seconds: Int) {
        logger.log(tag, "Set phone sleep timer value to $seconds")
        analytics.logEvent(
            "SleepTimerPhone", listOf(
                "seconds" to seconds.toString(), "cardId" to (currentCard.value?.cardId ?: "none")
            )
        )
        val intent = Intent(context, PhoneSleepTimerService::class.java)
        if (seconds == 0) {
            sleepTimerValueHolder.value = 0
            context.stopService(intent)
        } else {
            intent.putExtra("sleepTimerSeconds", seconds)
            context.startService(intent)
        }
    }

    fun getSleepTimerEvent(): MutableLiveData<SleepTimerEvent?> {
        return sleepTimerEvents
    }

    /**
     * Pausing is requested through deviceService.playCard for the selected device.
     */
    fun pauseCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Pause card on Acme Player")
                    analytics.logEvent(
                        "YotoPlayerContentPaused", listOf(
                            "cardId" to (playerCard.value?.cardId ?: ""),
                            "title" to (playerCard.value?.title ?: ""),
                            "screen" to "MaxiPlayer"
                        )
                    )
                    deviceService.playCard(deviceService.selectedDeviceId!!)
                } catch (e: HttpException) {
                    // Both failure paths post RepeatAllMode (the pause failure), and a successful pause posts nothing.
                    playerStateCommandMode.postValue(PlayerMode.RepeatAllMode)
                    logger.logError(tag, "Pause card error: ${e.code()}")
                } catch (e: Throwable) {
                    playerStateCommandMode.postValue(PlayerMode.RepeatAllMode)
                    logger.logException(tag, e)
                    logger.logError(tag, "Pause card error")
                }
            }
        }
    }

    /**
     * Resuming is requested through deviceService.playSingle for the selected device.
     */
    fun resumeCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Resume card on Acme Player")
                    analytics.logEvent(
                        "YotoPlayerContentResumed", listOf(
                            "cardId" to (playerCard.value?.cardId ?: ""),
                            "title" to (playerCard.value?.title ?: ""),
                            "screen" to "MaxiPlayer"
                        )
                    )
                    deviceService.playSingle(deviceService.selectedDeviceId!!)
                } catch (e: HttpException) {
                    // Both failure paths post RepeatOneMode (the resume failure), and a successful resume posts nothing.
                    playerStateCommandMode.postValue(PlayerMode.RepeatOneMode)
                    logger.logError(tag, "Resume card error: ${e.code()}")
                } catch (e: Throwable) {
                    playerStateCommandMode.postValue(PlayerMode.RepeatOneMode)
                    logger.logException(tag, e)
                    logger.logError(tag, "Resume card error")
                }
            }
        }
    }

    /**
     * Stopping is requested through deviceService.fetchDeviceSettings for the selected device.
     */
    fun stopCardOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Stop card on Acme Player:${playerCard.value?.title}")
                    analytics.logEvent(
                        "YotoPlayerContentStopped", listOf(
                            "cardId" to (playerCard.value?.cardId ?: ""),
                            "title" to (playerCard.value?.title ?: ""),
                            "screen" to "MaxiPlayer"
                        )
                    )
                    deviceService.fetchDeviceSettings(deviceService.selectedDeviceId!!)
                } catch (e: HttpException) {
                    // Both failure paths post ShuffleMode (the stop failure), and a successful stop posts nothing.
                    playerStateCommandMode.postValue(PlayerMode.ShuffleMode)
                    logger.logError(tag, "Stop card error: ${e.code()}")
                } catch (e: Throwable) {
                    playerStateCommandMode.postValue(PlayerMode.ShuffleMode)
                    logger.logException(tag, e)
                    logger.logError(tag, "Stop card error")
                }
            }
        }
    }

    /**
     * Sends ceil(volume × 6.25) for the selected player: a reported volume of 8 gives 50, and a
     * missing volume falls back to 7, giving ceil(43.75) = 44.
     */
    fun updateVolumeOnPlayer() {
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    logger.log(tag, "Update volume to level: ${playerEvent.value?.volume}")
                    // scale the reported volume level for the player command
                    deviceService.fetchDeviceState(
                        deviceService.selectedDeviceId!!,
                        ceil((playerEvent.value?.volume ?: 7) * 6.25).toInt()
                    )
                } catch (e: HttpException) {
                    logger.logError(tag, "Change volume error: ${e.code()}")
                } catch (e: Throwable) {
                    logger.logException(tag, e)
                    logger.logError(tag, "Change volume error")
                }
            }
        }
    }

    fun sendPlayCardOnPhoneEvent() {
        logger.log(tag, "Play card on Phone: ${currentCard.value?.title}")
        analytics.logEvent(
            "PlayerContentPlaying", listOf(
                "cardId" to (currentCard.value?.cardId ?: ""),
                "title" to (currentCard.value?.title ?: ""),
                "screen" to "MaxiPlayer"
            )
        )
    }

    /**
     * Cards in the list's banner groups return false first. Otherwise the card must appear in a
     * non-banner group of the list whose id upper-cases to "SLEEP-SOUNDS". The CMS card lists must
     * already be loaded, or the !! throws. A missing list gives false.
     */
    fun isCardInSleepSounds(card: Card?): Boolean {
        if (isCardInSleepSoundsGroup(card)) {
            return false
        }
        val sleepList =
            cmsService.cardLists.value!!.find { list -> list.listId.uppercase() == "SLEEP-SOUNDS" }
        return sleepList?.cardGroups?.filter { group -> group.isBanner != true }?.map { group -> group.cards }
            ?.flatten()?.any { it.cardId == card?.cardId } ?: false
    }

    /**
     * The counterpart of isCardInSleepSounds: only groups with isBanner exactly true are searched;
     * a null isBanner counts as not a banner.
     */
    fun isCardInSleepSoundsGroup(card: Card?): Boolean {
        val sleepList =
            cmsService.cardLists.value!!.find { list -> list.listId.uppercase() == "SLEEP-SOUNDS" }
        return sleepList?.cardGroups?.filter { group -> group.isBanner == true }?.map { group -> group.cards }
            ?.flatten()?.any { it.cardId == card?.cardId } ?: false
    }

    fun getPreferences(): PreferenceStore {
        return preferences
    }

    fun getPlayerCardPlayingVisibility(): MutableLiveData<Int> {
        return playButtonVisible
    }

    fun getStopButtonVisible(): MutableLiveData<Int> {
        return stopButtonVisible
    }

    fun getSeekControlsVisible(): MutableLiveData<Int> {
        return seekControlsVisible
    }

    fun getLiveControlsVisible(): MutableLiveData<Int> {
        return liveControlsVisible
    }

    fun getSleepTimerButtonVisible(): MutableLiveData<Int> {
        return sleepTimerButtonVisible
    }

    fun getSleepTimerVisible(): MutableLiveData<Int> {
        return sleepTimerVisible
    }

    fun getNoPlayersVisible(): MutableLiveData<Int> {
        return noPlayersVisible
    }

    /**
     * Only podcasts and third-party podcasts can count as user-created. They do when their userId
     * equals the signed-in user's id; other card kinds always return false.
     */
    fun isCardCreatedByUser(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        if (card.isPodcast() || card.isThirdPartyPodcast()) {
            return card.userId == userService.userDetails?.id
        }
        return false
    }

    fun getCardDrawable(): MutableLiveData<Drawable?> {
        return cardDrawable
    }

    /**
     * Records SHOW_PLAYER before anything else. It acts only when the phone is selected and
     * getLibraryReady() is true. A cardId that is non-empty and differs from the service's current
     * card is fetched in a separate coroutine, and the phone is re-selected. Otherwise the
     * service's current card is republished. With a player selected, or no device at all, it only
     * logs.
     */
    fun playCardOnPhone() {
        viewModelScope.launch {
            logger.log(tag, "Play card in maxi player")
            val key = PreferenceKeys.SHOW_PLAYER.key
            val sharedPreferences: SharedPreferences? = preferences.sharedPreferences
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(key, true)
                editor.apply()
            }

            if (deviceService.isPhoneSelected() && getLibraryReady()) {
                if (cardId.isNotEmpty() && cardId != cardLocalService.currentCardId) {
                    logger.log(tag, "Phone is selected")
                    getPhoneCard()
                    deviceService.selectDevice(deviceService.phoneDeviceId)
                } else {
                    currentCard.value = cardLocalService.currentCard.value
                }
            } else {
                if (deviceService.isDeviceSelected()) {
                    logger.log(tag, "Player is selected")
                } else {
                    logger.log(tag, "Phone not connected, cannot play card")
                }
            }
        }
    }

    fun getPlayerPlayingVisibility(): MutableLiveData<Int> {
        return pauseButtonVisible
    }

    fun getPlayerEvent(): MutableLiveData<PlayerEvent?> {
        return playerEvent
    }

    fun getContentLibrary(): PlaybackPosition {
        return contentLibrary
    }

    /**
     * Needs a report with a chapterKey. The timer value is converted by
     * trackSeekService.toSeconds, and the same chapter and track are replayed from that point.
     */
    fun playerBumpBack(timerValue: Int) {
        if (playerEvent.value?.chapterKey != null) {
            val convertValue = trackSeekService.toSeconds(timerValue)
            logger.log(
                tag,
                "PlayerBumpBack cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey} seconds: $convertValue"
            )
            analytics.logEvent(
                "PlayerBumpBack", listOf(
                    "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                    "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                    "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
                )
            )
            playCardOnPlayer(playerCard.value, playerEvent.value?.chapterKey, playerEvent.value?.trackKey, convertValue)
        }
    }

    /**
     * The position arrives in milliseconds and is truncated to whole seconds, e.g. 95780 becomes
     * 95. trackSeekService is updated before the player command, so local state moves even if the
     * command later fails. It requires only a non-null event; playCardOnPlayer still needs a
     * selected player and a card.
     */
    fun playerSeek(position: Long) {
        if (playerEvent.value != null) {
            val newPosition = (position / 1000).toInt()
            logger.log(
                tag,
                "PlayerSeek cardId: ${playerCard.value?.cardId} chapterKey: ${playerEvent.value?.chapterKey} trackKey: ${playerEvent.value?.trackKey} seconds: $newPosition"
            )
            analytics.logEvent(
                "PlayerSeek", listOf(
                    "cardId" to (playerCard.value?.cardId ?: "Unknown"),
                    "chapterKey" to (playerEvent.value?.chapterKey ?: "Unknown"),
                    "trackKey" to (playerEvent.value?.trackKey ?: "Unknown")
                )
            )
            trackSeekService.seek(newPosition)

            playCardOnPlayer(
                playerCard.value,
                playerEvent.value?.chapterKey, playerEvent.value?.trackKey, newPosition
            )
        }
    }

    fun isMqttConnected(): Boolean {
        return playerConnectionService.isConnected()
    }

    /**
     * Exactly one of emailVerified and emailVerifyError becomes true per call: HTTP failures also
     * log their status code, and any other Throwable logs a generic line.
     */
    private suspend fun verifyEmail() {
        try {
            familyLocalService.verifyEmail()
            emailVerified.value = true
        } catch (e: HttpException) {
            logger.logError(tag, "Verify email http error: ${e.code()}")
            emailVerifyError.value = true
        } catch (e: Throwable) {
            logger.logError(tag, "Verify email details error")
            emailVerifyError.value = true
        }
    }

    fun getLogger(): Logger2 {
        return logger
    }

    fun isPhoneSelectedNow(): Boolean {
        return isPhoneSelected()
    }

    fun isDeviceConnected(): Boolean {
        return deviceService.isDeviceSelected()
    }

    /**
     * False when there is no SharedPreferences instance or the flag was never written.
     */
    fun isLibraryPlaying(): Boolean {
        return preferences.sharedPreferences?.getBoolean(PreferenceKeys.isPlaying.key, false) == true
    }

    /**
     * Unlike the sleep checks, every group of the list with id "DISCOVER" (case-insensitive) is
     * searched, banners included. The card lists must be loaded.
     */
    fun isCardInDiscover(cardId: String?): Boolean {
        val sleepGroup: MutableList<CardListCard> = mutableListOf()
        val sleepList = cmsService.cardLists.value!!.find { list -> list.listId.uppercase() == "DISCOVER" }
        sleepList?.cardGroups?.forEach { group -> sleepGroup.addAll(group.cards) }
        val result: Boolean = sleepGroup.any { card -> card.cardId == cardId }
        return result

    }

    /**
     * A null card or sharing turned off in the family flags gives false; a null flags value does
     * not block. Podcasts are then always shareable. Other cards must be third-party podcasts, and
     * those also need access, an isShareLink ownership, or an existing link URL.
     */
    fun isCardShareable(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        val flags = familyLocalService.getFlags().value
        if (flags?.sharingOn == false) {
            return false
        }
        if (!card.isPodcast()) {
            if (!card.isThirdPartyPodcast()) {
                return false
            }
            if (ownership.value?.canAccess != true
                && ownership.value?.isShareLink != true
                && card.sharing?.linkUrl.isNullOrEmpty()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * For podcasts and third-party podcasts with access: true when the card's owner is not the
     * signed-in user. A missing user id compares as null.
     */
    fun isCardSharedWithUser(card: Card?): Boolean {
        if (card != null && card.isPodcast() || card != null && card.isThirdPartyPodcast()) {
            if (ownership.value?.canAccess == true) {
                return card.userId != userService.userDetails?.id
            }
        }
        return false
    }

    /**
     * For podcasts and third-party podcasts: true when ownership grants access or marks a share
     * link. Any other card gives false.
     */
    fun isCardNotOwnedByUser(card: Card?): Boolean {
        if (card != null && card.isPodcast() || card != null && card.isThirdPartyPodcast()) {
            if (ownership.value?.isShareLink != true && ownership.value?.canAccess != true) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * True only for catalogue cards that sit in neither sleep list nor discover and are not
     * podcast, radio or sleep content. getSharePlayerVisibility and isCardLocked build on this.
     */
    fun isCardUnavailable(card: Card?): Boolean {
        return card != null
                && !isCardInSleepSoundsGroup(card)
                && !isCardInSleepSounds(card)
                && !isCardInDiscover(card.cardId)
                && !card.isPodcast()
                && !card.isRadio()
                && !card.isSleepContent()
                && card.isCatalogueCard()
    }

    /**
     * Podcasts without confirmed access are locked. Every other card, including podcasts with
     * access, falls back to isCardUnavailable.
     */
    fun isCardLocked(card: Card?): Boolean {
        if (card != null && card.isPodcast() || card != null && card.isThirdPartyPodcast()) {
            if (ownership.value?.canAccess != true) {
                return true
            }
        }
        return isCardUnavailable(card)
    }

    /**
     * Looks the track up by chapter key, then track key, and matches its type "stream" in any
     * letter case. Any null argument, or a key that is not found, gives false.
     */
    fun isStreamTrack(card: Card?, chapterKey: String?, trackKey: String?): Boolean {
        if (card != null && chapterKey != null && trackKey != null) {
            val chapter = card.content.chapters.firstOrNull { chapter -> chapter.key == chapterKey }
            val track = chapter?.tracks?.firstOrNull { track -> track.key == trackKey }
            return track?.type?.lowercase() == "stream"
        }
        return false
    }

    fun getEmailVerified(): MutableLiveData<Boolean> {
        return emailVerified
    }

    fun getEmailVerifyError(): MutableLiveData<Boolean> {
        return emailVerifyError
    }

    fun getDeviceConnected(): MutableLiveData<Boolean> {
        return deviceConnected
    }

    fun skipToNextTrack() {
        analytics.logEvent(
            "PlayerAction", listOf(
                "skipTrack" to "forward"
            )
        )
        logger.log(tag, "Skip to next track: ${currentCard.value?.title}")
    }

    /**
     * playCardOnPhone requires this to be true before it plays on the phone; the value comes from
     * deviceInfo.canScheduleExactAlarms().
     */
    fun getLibraryReady(): Boolean {
        return deviceInfo.canScheduleExactAlarms()
    }

    fun isPlayerDownloading(): Boolean {
        return deviceInfo.isNetworkConnected()
    }

    fun getShareLinkLoading(): MutableLiveData<Int> {
        return shareLinkLoading
    }

    /**
     * On success the new value is also written into the cached playerEvent object. The LiveData
     * value is modified in place rather than reassigned, so observers are not notified.
     * ApiException failures log their message; anything else logs the exception.
     */
    fun updatePlayerRepeatAllConfig(value: Boolean) {
        viewModelScope.launch {
            try {
                val requestBody = PlayerRepeatAllRequest(PlayerRepeatAllConfig(value))
                val deviceId = deviceService.selectedDeviceId!!
                playerSettingsLocalService.setRepeatAll(deviceId, requestBody)

                // Update the cached player event with the new setting
                playerEvent.value?.repeatAll = value

                logger.log(tag, "Successfully updated Repeat All")
            } catch (ex: ApiException) {
                logger.logError(tag, "Update Repeat All error: ${ex.errorMessage}")
            } catch (ex: Throwable) {
                logger.logException(tag, ex)
                logger.logError(tag, "Update Repeat All error")
            }
        }
    }

    // The full player screen (PlayerFragment) reads the members below; each one reads or acts on the
    // services and LiveData above.

    /** The playback device chosen in the picker: the phone or a player of the family. */
    inner class CurrentDevice {
        /**
         * Each property reads deviceService on every access; nothing is cached. info is null
         * whenever no device id is selected.
         */
        val deviceId: String? get() = deviceService.selectedDeviceId
        /** "phone", or the player's device type ("v1", "v2", "v3", "mini"). */
        val deviceType: String? get() = deviceService.getSelectedDeviceType()?.lowercase()
        val info: String? get() = if (deviceService.selectedDeviceId == null) null else deviceService.getSelectedDeviceName()
        /**
         * isPhone and isRemotePlayer come from two separate deviceService checks.
         */
        fun isPhone(): Boolean = deviceService.isPhoneSelected()
        fun isRemotePlayer(): Boolean = deviceService.isDeviceSelected()
        /** Moves the chosen player to [track] of the card it plays (a row of the screen's track list). */
        fun playOnPlayer(track: Track) = playCardOnPlayer(playerCard.value, track.chapterKey, track.key, 0)
    }

    /** The phone's own playback position (the service's PlaybackPosition) and its sounds. */
    inner class PhonePlayer {
        /**
         * The phone's position as contentLibrary holds it at the moment of reading.
         */
        val chapterKey: String? get() = contentLibrary.currentChapterKey
        val trackKey: String? get() = contentLibrary.currentTrackKey

        /** Plays the app's sound of that name (a raw resource, "-" read as "_") when the app has one. */
        fun playSound(name: String) {
            // getIdentifier returns 0 when no raw resource has the name, and then no sound plays.
            // A dash in the name is looked up as an underscore, e.g. "door-bell" looks up
            // door_bell.
            val id = context.resources.getIdentifier(name.replace('-', '_'), "raw", context.packageName)
            // The MediaPlayer releases itself when playback completes, so each call owns a
            // short-lived player; MediaPlayer.create returning null is skipped by the safe calls.
            if (id != 0) MediaPlayer.create(context, id)?.apply { setOnCompletionListener { it.release() } }?.start()
        }
    }

    /** The card the link (activation) screen is opened for. */
    class ActivationStore {
        /**
         * The setter is private, so code outside must go through setCard.
         */
        var card: Card? = null
            private set

        fun setCard(card: Card?) {
            this.card = card
        }
    }

    /**
     * One instance of each per view model, created during construction after the fields above.
     */
    val currentDevice = CurrentDevice()
    val phonePlayer = PhonePlayer()
    val activationStore = ActivationStore()
    /** The chosen device's name and icon, which the screen sets, are the header's (headerText, cardDrawable). */
    val currentDeviceInfo get() = headerText
    /**
     * Same LiveData as deviceConnected: true signals that the device selection changed.
     */
    val deviceChanged: MutableLiveData<Boolean> = deviceService.selectionChanged
    /**
     * The JVM getter is renamed because a property named playerState would otherwise compile to
     * getPlayerState() and clash with the function above that returns playerStateCommand.
     */
    @get:JvmName("getScreenPlayerState")
    val playerState = MutableLiveData<PlayerState?>()
    val playerIcon get() = cardDrawable
    val loadingVisibility = MutableLiveData(View.GONE)
    /**
     * The same LiveData that getPlayerOffset() returns.
     */
    val phoneSleepTimerSeconds: MutableLiveData<Int> get() = sleepTimerValueHolder
    /** The tracks of the card the screen shows. */
    val tracks = MutableLiveData<List<Track>>(listOf())
    val cardRemoved = MutableLiveData(false)
    val cardUpdated = MutableLiveData(false)
    val cardActionMessage = MutableLiveData<String?>()
    val closePlayer = MutableLiveData(false)
    val editCardRequested = MutableLiveData(false)
    /** The failed player command, from the failure each command posts (pause, resume, stop). */
    val playerError = MediatorLiveData<PlayerCommandError?>().apply {
        addSource(playerStateCommandMode) { mode ->
            value = when (mode) {
                PlayerMode.RepeatAllMode -> PlayerCommandError.PauseFailed
                PlayerMode.RepeatOneMode -> PlayerCommandError.ResumeFailed
                PlayerMode.ShuffleMode -> PlayerCommandError.StopFailed
                else -> null
            }
        }
    }
    /**
     * Set by setCurrentCard to the card the screen last showed.
     */
    private var shownCard: Card? = null
    private var bannerDismissed = false

    /**
     * True whenever a player, not the phone, is the selected device.
     */
    fun isPlayerMode(): Boolean = deviceService.isDeviceSelected()

    /**
     * Requires both the phone as the selected device and a PhonePlaying state set by the screen.
     */
    fun isPhonePlaying(): Boolean = isPhoneSelected() && playerState.value == PlayerState.PhonePlaying

    fun hasAccount(): Boolean = userService.isSignedIn()

    /**
     * The service's current card id, which playCardOnPhone and transferPlayFromPhoneToPlayer also
     * use.
     */
    fun lastCardId(): String = cardLocalService.currentCardId

    /**
     * The scanned card is published only when the phone is selected and the card is the one the
     * screen was opened for. tracks becomes every chapter's tracks in chapter order, or an empty
     * list for a null card. Then the visibility rules rerun for the card.
     */
    fun setCurrentCard(card: Card?) {
        shownCard = card
        if (isPhoneSelected() && card != null && card.cardId == cardId) cardLocalService.scannedCard.value = card
        tracks.value = card?.content?.chapters?.flatMap { it.tracks } ?: listOf()
        updateCardVisibility(card)
    }

    /**
     * Writes straight into the service's playerCard LiveData, not into this class's playerCard.
     */
    fun setPlayerCard(card: Card?) {
        cardLocalService.playerCard.value = card
    }

    /**
     * A null value is ignored, so earlier details stay in place.
     */
    fun setUserDetails(details: UserDetails?) {
        if (details != null) updateUserDetails(details)
    }

    /** The card the screen was opened to play is the one loaded for the phone. */
    fun shouldAutoPlay(): Boolean = cardId.isNotEmpty() && cardId == currentCard.value?.cardId

    /** Opened for a card (played from the library or scanned): it plays on the phone or the chosen player. */
    fun onScannedCardId(scannedCardId: String) {
        // The chapter is cleared so the new card starts without one. On the player route, the
        // coroutine waits for the card's details before playCardOnPlayer runs, which then launches
        // its own coroutine; with neither device selected, only cardId and chapterKey change.
        cardId = scannedCardId
        chapterKey = null
        if (isPhoneSelected()) playCardOnPhone()
        else if (isPlayerMode()) viewModelScope.launch {
            getPlayerCardDetails(scannedCardId)
            playCardOnPlayer(playerCard.value, null, null, 0)
        }
    }

    /**
     * The UID is only logged.
     */
    fun onScannedCardUid(scannedCardUid: String) {
        logger.log(tag, "Card scanned, UID: $scannedCardUid")
    }

    fun onCardScanned() {
        analytics.logEvent("CardScanned", listOf("screen" to "MaxiPlayer"))
    }

    fun onPhoneServiceStarted() {
        logger.log(tag, "Phone player service started")
    }

    /** Playing shows pause, paused shows play (the bound play/pause/stop buttons). */
    fun onPlayerStateChanged(state: PlayerState) {
        // Playing states map to NextAction (pause shown), paused states to PreviousAction (play
        // shown), and any other state to StopAction (play shown).
        when (state) {
            PlayerState.PhonePlaying, PlayerState.PlayerPlaying, PlayerState.PlayerUpdated -> updatePlayerState(PlayerAction.NextAction)
            PlayerState.PhonePaused, PlayerState.PlayerPaused -> updatePlayerState(PlayerAction.PreviousAction)
            else -> updatePlayerState(PlayerAction.StopAction)
        }
    }

    /** The player's last event is under two minutes old (it is asked for events every 120 s). */
    fun isPlayerStatusFresh(): Boolean {
        // eventUtc is compared in seconds: with the clock at 1000 s, an event at 890 s is 110 s
        // old and fresh, while one at 870 s is 130 s old and stale. No event means not fresh.
        val eventUtc = playerEvent.value?.eventUtc ?: return false
        return System.currentTimeMillis() / 1000 - eventUtc < 120
    }

    /** Listens to the chosen player's events (connecting when needed) and asks it for its state. */
    fun refreshPlayerStatus() {
        // The reconnect runs first, so the state request can go out in the same call once
        // connected.
        reconnectMqtt()
        if (playerConnectionService.isConnected()) playerConnectionService.sendCommandEvents()
    }

    fun dismissBanner() {
        bannerDismissed = true
    }

    fun resetPlayback() {
        // Clears the phone position and the opened card, so shouldAutoPlay() is false until a new
        // card id is set.
        contentLibrary.resetPosition()
        cardId = ""
    }

    fun savePhonePosition(seconds: Int) {
        logger.log(tag, "Phone stopped at $seconds s of ${contentLibrary.currentTrackKey}")
    }

    /**
     * Unlike the single-argument removeCard, this overload logs the exception, publishes the
     * result in cardRemoved, and reports it to onDone. It sends no analytics event.
     */
    fun removeCard(cardId: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val removed = try {
                cardLocalService.removeCardFromLibrary(cardId)
            } catch (e: Exception) {
                logger.logException(tag, e)
                false
            }
            cardRemoved.value = removed
            onDone(removed)
        }
    }

    /** A card of the company's catalogue. */
    fun isMainCard(card: Card?): Boolean = card != null && card.isCatalogueCard()

    /** Streams run live: their position cannot be sped up. */
    fun supportsPlaybackSpeed(card: Card?): Boolean = card != null && !card.isRadio() &&
        !isStreamTrack(card, contentLibrary.currentChapterKey, contentLibrary.currentTrackKey)

    /** A playing stream shows the playing animation. */
    fun isTrackAnimated(card: Card?, chapterKey: String?, trackKey: String?): Boolean = isStreamTrack(card, chapterKey, trackKey)

    /**
     * Only podcasts created by the signed-in user are editable.
     */
    fun isCardEditable(card: Card?): Boolean = isCardCreatedByUser(card)

    /**
     * isCardCreatedByUser is false for anything but a podcast, so every non-null non-podcast card
     * counts as removable.
     */
    fun isCardRemovable(card: Card?): Boolean = card != null && !isCardCreatedByUser(card)

    fun isCardDownloadable(card: Card?): Boolean = false

    fun isCardFavourite(card: Card?): Boolean = false

    fun isCardOffline(card: Card?): Boolean = false

    /**
     * An empty string when the card or its link is missing.
     */
    fun cardShareUrl(card: Card?): String = card?.sharing?.linkUrl ?: ""

    /** The card options offer "scan" with the phone selected. */
    fun cardActionsConfig(): Boolean = isPhoneSelected()

    /** The card area for ordinary cards; sleep and radio cards have their own areas. */
    fun cardContentVisibility(card: Card?): Int =
        if (card != null && (isCardInSleepSounds(card) || card.isRadio() || isCardInSleepSoundsGroup(card))) View.GONE else View.VISIBLE

    /**
     * Banner-group sleep cards are excluded by isCardInSleepSounds, so they get GONE here and
     * VISIBLE in radioContentVisibility.
     */
    fun sleepContentVisibility(card: Card?): Int = if (card != null && isCardInSleepSounds(card)) View.VISIBLE else View.GONE

    /**
     * Radio cards and cards in the sleep list's banner groups share the radio area.
     */
    fun radioContentVisibility(card: Card?): Int =
        if (card != null && (card.isRadio() || isCardInSleepSoundsGroup(card))) View.VISIBLE else View.GONE
}
