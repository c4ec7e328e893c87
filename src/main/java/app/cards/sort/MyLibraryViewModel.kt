/*
 * Backs the library screen: it loads devices, family members and library cards through coroutines
 * in viewModelScope, then turns the cached cards into sectioned, sorted lists and search results
 * for the view. Most state lives in MutableLiveData that the screen reads through the getters at
 * the bottom; a few of these are the service's own LiveData, passed through unchanged. Sorting
 * reads a sort key from shared preferences on every call, so a changed preference takes effect the
 * next time a list is built. buildLibrarySections, getFreeCardsList and getLibraryCardCount
 * dereference libraryCards.value with !!, so they need that LiveData filled first, as loadLibrary
 * does before it calls getFreeCardsList. Playing a card either sends it to the selected device or
 * raises the offline-dialog flag and records phone play.
 */
package app.cards.sort

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.CardResponse
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.Metadata
import com.torvovik.yoto.datamodels.TopLevelCard
import com.torvovik.yoto.datamodels.Track
import com.torvovik.yoto.datamodels.UserDetails
import app.voice.AudioPlayer
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import org.threeten.bp.OffsetDateTime
import app.device.UserPreferences
import app.devices.local.DeviceLocalService
import app.library.model.CardCategory
import app.library.model.LibraryStringIds
import app.library.PlaybackPosition
import app.network.ApiException
import app.cards.GeneralCardAdapter
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import connection.ConnectionService
import connection.ConnectionState
import app.search.CardSearchFilter
import app.user.UserService
import app.user.callbacks.FamilyLocalService
import app.user.callbacks.UserDetailsCallback
import auth.SessionCleanupHook
import cards.local.CardLocalService
import kotlinx.coroutines.launch

/**
 * Holds a Context to read string resources for section headers and the bring-your-own sort value;
 * the lint check against a Context kept in a field is suppressed for this class.
 */
@SuppressLint("StaticFieldLeak")
class MyLibraryViewModel(private val context: Context,
                         private val analytics: AnalyticsTracker,
                         private val deviceService: DeviceLocalService,
                         private val logger: Logger2,
                         private val userService: UserService,
                         private val deviceInfo: UserPreferences,
                         private val preferences: PreferenceStore,
                         private val authService: SessionCleanupHook,
                         private val familyLocalService: FamilyLocalService,
                         connectionService: ConnectionService,
                         private val cardLocalService: CardLocalService,
                         private val contentLibrary: PlaybackPosition,
                         private val playerService: AudioPlayer) : ViewModel() {

    /**
     * Only setSearchActive writes this flag and only isSearchActive reads it.
     */
    private var searchActive = false

    private val logTag = "MyLibraryViewModel"

    /**
     * Starts on the owned tab; tabIdToScreenName maps a category key from here to an analytics
     * screen name.
     */
    private val selectedTab = MutableLiveData(CardCategory.owned)

    // Live data
    private val libraryCards = cardLocalService.topLevelCards
    /**
     * These three are the service's LiveData objects, not copies, so values the service posts
     * appear here directly.
     */
    private val libraryEmpty = cardLocalService.libraryCardsLiveData
    private val freeCards = cardLocalService.generalCards
    private val cardAddFailed = cardLocalService.yotoCards
    /**
     * Exposed as getCardLimit; it is set to 0 by resetDeviceCountZero and getMyDevices, and to
     * View.GONE by resetCounts.
     */
    private val deviceCount = MutableLiveData(0)
    private val visibleLimit = MutableLiveData(View.GONE)
    private val cardToPlay = MutableLiveData<Card>()
    private val sharedCardResponse = MutableLiveData<CardResponse>()
    private val offlineDialogShown = MutableLiveData(false)
    private val connectionState = connectionService.connectionState
    /**
     * Stays true until buildLibrarySections runs, and is recomputed on every call to it.
     */
    private var noCards = true
    private val sectionVisibility = MutableLiveData(View.GONE)
    private val libraryReady = MutableLiveData(false)
    private val searchText = MutableLiveData("")
    private val cardsEmpty = MutableLiveData(false)
    private val libraryLoaded = MutableLiveData(false)
    private val cardAddedSuccess = MutableLiveData(false)
    private val cardAddError = MutableLiveData(false)
    private val sharedCardError = MutableLiveData(false)
    private val familyCount = MutableLiveData(View.GONE)
    /**
     * Switched to "fr" only in init; nothing else in this class reads or writes it.
     */
    private var language = "en"
    private val firstRun = MutableLiveData(false)
    private val pageLimit = MutableLiveData(View.GONE)

    /** Whether the library's sort menu was left open; null counts as closed. */
    val sortMenuOpen = MutableLiveData<Boolean>()

    /** Tracks of the card last fetched to play, flattened in chapter order. */
    val libraryTracks: List<Track>
        get() = cardToPlay.value?.let { getTracks(it) } ?: emptyList()

    /** Marks the sort menu closed, as the section menu opens or closes over it. */
    fun clearSelection() {
        sortMenuOpen.value = false
    }

    init {
        if (deviceInfo.locale.language == "fr") {
            language = "fr"
        }
        // Falls back to true both when the key was never stored and when sharedPreferences is
        // null, so a fresh install counts as a first run until clearFirstRun runs.
        firstRun.value = preferences.sharedPreferences?.getBoolean(
            PreferenceKeys.firstRun.key,
            true) ?: true
    }

    // Device count
    private fun resetDeviceCountZero() {
        deviceCount.value = 0
    }

    // Get free library cards
    private suspend fun getFreeLibraryCards() {
        // Failures are logged and swallowed, so loadLibrary goes on to load library cards and sync
        // even when free cards fail.
        try {
            cardLocalService.getFreeCards()
            logger.log(logTag, "Get free cards success")
        } catch (ex: ApiException) {
            logger.logError(logTag, "Get free cards http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logException(logTag, ex)
            logger.logError(logTag, "Get free cards error")
        }
    }

    // Get library cards
    private suspend fun getLibraryCards() {
        // As with free cards, an error here does not stop syncLibrary or the readiness flags in
        // loadLibrary.
        try {
            cardLocalService.loadLibraryCards()
            logger.log(logTag, "Get library cards success")
        } catch (ex: ApiException) {
            logger.logError(logTag, "Get library cards http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logException(logTag, ex)
            logger.logError(logTag, "Get library cards error")
        }
    }

    // Reset counts
    private fun resetCounts() {
        // Used on the offline path: deviceCount and pageLimit become View.GONE and visibleLimit
        // becomes 0.
        deviceCount.value = View.GONE
        pageLimit.value = View.GONE
        visibleLimit.value = 0
    }

    // Get my devices
    private suspend fun getMyDevices() {
        // On either error the early return leaves deviceCount unchanged; the exception is not
        // rethrown, so loadDevices still runs buildSectionVisibility afterwards.
        try {
            deviceService.fetchMyDevices()
        } catch (ex: ApiException) {
            logger.logError(
                logTag,
                "Get my devices http error: ${ex.code()}"
            )
            return
        } catch (ex: Throwable) {
            logger.logException(logTag, ex)
            logger.logError(logTag, "Get my devices error")
            return
        }

        deviceService.myDevices.value?.size!!
        deviceCount.value = 0
    }

    // Get family members
    private suspend fun getMyFamilyMembers() {
        // Errors are swallowed; only the ApiException branch logs the HTTP code, and the Throwable
        // branch logs a message without the exception.
        try {
            familyLocalService.getMyFamilyDetails(true)
        } catch (ex: ApiException) {
            logger.logError(
                logTag,
                "Get my family members http error: ${ex.code()}"
            )
        } catch (ex: Throwable) {
            logger.logError(logTag, "Get my family members error")
        }
    }

    /**
     * A null response from the service sets sharedCardError; nothing in this class resets that
     * flag to false.
     */
    private suspend fun getSharedCard(sharedCardId: String) {
        sharedCardResponse.value =
            cardLocalService.getSharedCard(sharedCardId)
        if (sharedCardResponse.value == null) {
            sharedCardError.value = true
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared before it
     * returns.
     */
    fun getCardSharedWithMe(sharedCardId: String) {
        viewModelScope.launch {
            getSharedCard(sharedCardId)
        }
    }

    private suspend fun getCardToPlay(cardId: String) {
        cardToPlay.value = cardLocalService.getCardToPlayOnPhone(cardId, null)
    }

    // Section visibility
    private fun buildSectionVisibility() {
        // Branches on deviceInfo.isNetworkConnected: when connected, deviceCount is 0 and
        // visibleLimit is View.GONE; otherwise resetCounts applies.
        if (isDeviceConnected()) {
            resetDeviceCountZero()
            visibleLimit.value = View.GONE
        } else {
            resetCounts()
        }
    }

    fun getLibraryCardsFromCache(): List<CardListCard> {
        return cardLocalService.getCardLists(1)
    }

    // Load devices
    fun loadDevices() {
        // The fetch and the visibility update run one after the other in the same coroutine, so
        // visibility is rebuilt only after the fetch ends or fails.
        viewModelScope.launch {
            getMyDevices()
            buildSectionVisibility()
        }
    }

    // Load family members
    fun loadFamilyMembers() {
        viewModelScope.launch {
            getMyFamilyMembers()
            buildSectionVisibility()
        }
    }

    // Load library
    fun loadLibrary() {
        // Steps run in order: free cards, then library cards only for a logged-in user, then sync
        // and visibility. cardsEmpty is computed after the sync has filled the card LiveData, and
        // libraryReady is set last so observers see the final state.
        viewModelScope.launch {
            getFreeLibraryCards()
            if (isUserLoggedIn()) {
                getLibraryCards()
            }
            cardLocalService.syncLibrary()
            buildSectionVisibility()
            // When no user is logged in, getFreeCardsList returns an empty list at once, so
            // cardsEmpty becomes true whatever was fetched.
            cardsEmpty.value = getFreeCardsList().isEmpty()
            libraryReady.value = true
        }
    }

    /**
     * Starts three separate coroutines; they are launched in this order, but the order in which
     * they finish is not fixed.
     */
    fun loadAll() {
        loadDevices()
        loadLibrary()
        loadFamilyMembers()
    }

    // Logging
    fun logDialogView(dialogName: String) {
        logger.log(logTag, "Viewing dialog: $dialogName")
    }

    fun logEvent(eventName: String, params: List<Pair<String, String>>) {
        analytics.logEvent(eventName, params)
    }

    fun logCardPlayTap(cardId: String) {
        logger.log(
            logTag,
            "Tapped play card on library: $cardId"
        )
    }

    /**
     * selectedDeviceId may be null, in which case the string template logs "null".
     */
    fun logPlayerOffline() {
        logger.log(
            logTag,
            "Player offline: ${deviceService.selectedDeviceId}"
        )
    }

    fun logCardView(cardId: String) {
        logger.log(logTag, "Tapped card to view: $cardId")
    }

    fun isSearchActive(): Boolean = searchActive

    // Card play logic
    fun playCard(cardId: String) {
        // Step one fetches the full card into cardToPlay only when the phone is selected and the
        // id differs from the current card. Step two either sends the card to a selected device or
        // raises the offline dialog. An empty cardId does nothing.
        viewModelScope.launch {
            if (deviceService.isPhoneSelected() &&
                cardId.isNotEmpty() &&
                cardId != cardLocalService.currentCardId) {
                getCardToPlay(cardId)
            }
            if (cardId.isNotEmpty()) {
                if (deviceService.isDeviceSelected()) {
                    // Records in preferences that content was played on a device before handing
                    // off to playCardOnPlayer.
                    preferences.sharedPreferences
                        ?.edit()?.putBoolean(
                            PreferenceKeys.playedOnPlayer.key,
                            true
                        )?.apply()
                    playCardOnPlayer(cardId)
                } else {
                    // The offline dialog is raised whenever no device is selected, even though
                    // cardToPlay may already hold the card for phone play.
                    offlineDialogShown.value = true
                    preferences.sharedPreferences
                        ?.edit()?.putBoolean(
                            PreferenceKeys.playedOnPhone.key,
                            true
                        )?.apply()
                    // The title comes from the service's currentCard, not from cardToPlay, and an
                    // empty string is sent when that is null.
                    analytics.logEvent(
                        "PlayerContentPlaying",
                        listOf(
                            "cardId" to cardId,
                            "title" to (cardLocalService.currentCard.value?.title ?: ""),
                            "screen" to "Library"
                        )
                    )
                }
            }
        }
    }

    /**
     * Repeats the device check because it is public; that check is what the !! on selectedDeviceId
     * below depends on.
     */
    fun playCardOnPlayer(cardId: String) {
        logger.log(logTag, "Play card on Player with cardId: $cardId")
        if (deviceService.isDeviceSelected()) {
            viewModelScope.launch {
                try {
                    deviceService.playCardWithOptions(
                        deviceService.selectedDeviceId!!,
                        "https://cards.example/$cardId",
                        null,
                        null,
                        0
                    )
                    // Logged only when playCardWithOptions returns without throwing; both error
                    // paths just log.
                    analytics.logEvent(
                        "YotoPlayerContentPlaying",
                        listOf(
                            "cardId" to cardId,
                            "screen" to "Library"
                        )
                    )
                } catch (ex: ApiException) {
                    logger.logError(
                        logTag,
                        "Play card error: ${ex.code()}"
                    )
                } catch (ex: Throwable) {
                    logger.logException(logTag, ex)
                    logger.logError(logTag, "Play card error")
                }
            }
        }
    }

    // Device selection
    fun refreshSelection() {
        // First the first item at level 0 is moved to level 4, then the phone's item is set to
        // level 0 and selected. If the phone item was already at level 0, it is demoted to 4 and
        // then set back to 0.
        deviceService.deviceListItems.value
            ?.firstOrNull { it.level.value == 0 }
            ?.level
            ?.value = 4
        deviceService.deviceListItems.value?.firstOrNull {
            it.address ==
                deviceService.phoneDeviceId
        }?.let {
            it.level.value = 0
            deviceService.selectDevice(it.address)
        }
    }

    // Sorting
    fun buildLibrarySections(): List<GeneralCard> {
        val result = mutableListOf<GeneralCard>()
        // The sort key defaults to "A-Z" when missing or when preferences are unavailable; any
        // other unknown value falls through to the default comparators below.
        val sortValue = preferences.sharedPreferences?.getString(
            PreferenceKeys.myLibrarySort.key,
            "A-Z"
        ) ?: "A-Z"
        val all = libraryCards.value!!

        // The filters can overlap: a card owned by the current user with shareType "myo-family"
        // matches both owned and creator, so it appears in both sections.
        val owned = all.filter {
            it.card.userId == userService.userId() &&
                it.card.metadata.category != "podcast"
        }

        val creator = all.filter {
            it.card.userId != "yoto" &&
                it.shareType == "myo-family" &&
                it.card.metadata.category != "podcast"
        }

        val shared = all.filter {
            it.card.userId != "yoto" &&
                (it.shareType == "shared-digitally" ||
                    it.shareType == "shared-physically") &&
                it.card.metadata.category != "podcast"
        }

        // noCards is true only when all three filtered lists are empty; podcasts never count
        // because every filter excludes them.
        noCards = owned.isEmpty() && creator.isEmpty() && shared.isEmpty()

        // The list always starts with a header row and a playlist card, even when no section has
        // cards.
        result.add(
            createPlaceholderCard(
                context.resources.getString(StringIds.myPlaylists)
            )
        )
        result.add(GeneralCardAdapter.makePlaylistCard())
        // sectionVisibility ends as View.VISIBLE when owned is empty and View.GONE otherwise,
        // since the branch below hides it again.
        sectionVisibility.value = View.VISIBLE

        // The owned section has its header added above in every case
        if (owned.isNotEmpty()) {
            sectionVisibility.value = View.GONE
            // "Last Played" sorts the TopLevelCard wrappers before unwrapping them, so its
            // comparator can use the wrapper's fields; the other keys sort the inner cards.
            result.addAll(
                when (sortValue) {
                    "Last Played" -> owned.sortedWith(OwnedLastPlayedComparator()).map { it.card }
                    "Last Updated" -> owned.map { it.card }.sortedWith(OwnedLastUpdatedComparator())
                    "A-Z" -> owned.map { it.card }.sortedWith(OwnedAToZComparator())
                    "Z-A" -> owned.map { it.card }.sortedWith(OwnedZToAComparator())
                    else -> owned.map { it.card }.sortedWith(OwnedDefaultComparator())
                }
            )
        }

        // Unlike the owned section, this header is added only when the section has cards.
        if (creator.isNotEmpty()) {
            result.add(createPlaceholderCard(context.resources.getString(StringIds.myFamilyPlaylists)))
            result.addAll(
                when (sortValue) {
                    "Last Played" -> creator.sortedWith(FamilyLastPlayedComparator()).map { it.card }
                    "Last Updated" -> creator.map { it.card }.sortedWith(FamilyLastUpdatedComparator())
                    "A-Z" -> creator.map { it.card }.sortedWith(FamilyAToZComparator())
                    "Z-A" -> creator.map { it.card }.sortedWith(FamilyZToAComparator())
                    else -> creator.map { it.card }.sortedWith(FamilyDefaultComparator())
                }
            )
        }

        // Both digital and physical share types land in this one section.
        if (shared.isNotEmpty()) {
            result.add(createPlaceholderCard(context.resources.getString(StringIds.sharedWithMe)))
            result.addAll(
                when (sortValue) {
                    "Last Played" -> shared.sortedWith(SharedLastPlayedComparator()).map { it.card }
                    "Last Updated" -> shared.map { it.card }.sortedWith(SharedLastUpdatedComparator())
                    "A-Z" -> shared.map { it.card }.sortedWith(SharedAToZComparator())
                    "Z-A" -> shared.map { it.card }.sortedWith(SharedZToAComparator())
                    else -> shared.map { it.card }.sortedWith(SharedDefaultComparator())
                }
            )
        }

        return result
    }

    /**
     * Builds a header row that carries only a title; every other field is empty, null, zero or
     * OffsetDateTime.MIN.
     */
    private fun createPlaceholderCard(title: String): GeneralCard {
        return GeneralCard(
            "",
            Metadata(null, null, null, null, null, null, null, null, null),
            title,
            "",
            "",
            OffsetDateTime.MIN,
            "",
            0
        )
    }

    /**
     * Updates the LiveData and the stored preference together, so init reads false on the next
     * launch.
     */
    fun clearFirstRun() {
        firstRun.value = false
        preferences.sharedPreferences
            ?.edit()?.putBoolean(
                PreferenceKeys.firstRun.key,
                false
            )?.apply()
    }

    // Search
    fun searchLibrary(searchTerm: String): List<GeneralCard> {
        // An empty term gives no results rather than the whole list. Each search rebuilds the
        // sections, which also recomputes noCards and sectionVisibility, and header rows are
        // passed to the filter with the cards.
        if (searchTerm.isEmpty()) {
            return emptyList()
        }
        val all = buildLibrarySections()
        return CardSearchFilter().filterGeneralCards(searchTerm, all)
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /**
     * Uses its own sort preference key, separate from the library sort, again with "A-Z" as the
     * default.
     */
    fun getFreeCardsList(): List<GeneralCard> {
        val sortValue =
            preferences.sharedPreferences?.getString(
                PreferenceKeys.freeCardsSort.key,
                "A-Z"
            )
                ?: "A-Z"
        val publicCards = ArrayList<TopLevelCard>()
        // This return comes before any LiveData read, so the !! below only applies to a logged-in
        // user; then both libraryCards and freeCards must hold values.
        if (!isUserLoggedIn()) {
            return emptyList()
        }
        // Example: three cards pass this filter and one of their ids is already in freeCards, so
        // two cards are returned, sorted by the chosen comparator.
        publicCards.addAll(libraryCards.value!!.filter {
            it.card.userId == "yoto" &&
                it.card.metadata.hidden == false &&
                it.card.metadata.category != "podcast" &&
                it.card.metadata.category != "radio"
        })
        // Cards already present in the free cards list are left out
        return when (sortValue) {
            "Last Added" -> publicCards
                .filter { card -> !freeCards.value!!.map { it.cardId }.contains(card.cardId) }
                .sortedWith(FreeLastAddedComparator())
                .map { it.card }
            "Last Played" -> publicCards
                .filter { card -> !freeCards.value!!.map { it.cardId }.contains(card.cardId) }
                .sortedWith(FreeLastPlayedComparator())
                .map { it.card }
            "A-Z" -> publicCards.map { it.card }
                .filter { card -> !freeCards.value!!.map { it.cardId }.contains(card.cardId) }
                .sortedWith(FreeAToZComparator())
            "Z-A" -> publicCards.map { it.card }
                .filter { card -> !freeCards.value!!.map { it.cardId }.contains(card.cardId) }
                .sortedWith(FreeZToAComparator())
            else -> publicCards.map { it.card }
                .filter { card -> !freeCards.value!!.map { it.cardId }.contains(card.cardId) }
                .sortedWith(FreeDefaultComparator())
        }
    }

    // Profile
    fun setProfile(details: UserDetails?) {
        // The assignment runs inside a launched coroutine rather than directly in this call.
        viewModelScope.launch {
            userService.userDetails = details
        }
    }

    /**
     * An empty term gives no results; otherwise the free list is rebuilt with its current sort and
     * then filtered.
     */
    fun searchFreeCards(searchTerm: String): List<GeneralCard> {
        if (searchTerm.isEmpty()) {
            return emptyList()
        }
        val all = getFreeCardsList()
        return CardSearchFilter().filterGeneralCards(searchTerm, all)
    }

    // Shared card check
    fun isSharedCardAvailable(sharedCard: CardResponse): Boolean {
        // The card is already available when it is in the family library; null counts as false.
        return sharedCard.ownership.cardIsInFamilyLibrary == true
    }

    /**
     * The callback is handed to the family service inside a coroutine; this class reads no result
     * from it.
     */
    fun getMyDetails(callback: UserDetailsCallback) {
        viewModelScope.launch {
            familyLocalService.getMyDetails(callback)
        }
    }

    // Connection state
    fun refreshConnectionState() {
        // Same branches as buildSectionVisibility, but keyed on the connection service's state;
        // the !! needs that LiveData to hold a value.
        if (connectionState.value?.isConnected!!) {
            resetDeviceCountZero()
            visibleLimit.value = View.GONE
        } else {
            resetCounts()
        }
    }

    // Accessors
    fun getConnectionState(): MutableLiveData<ConnectionState> = connectionState
    /**
     * Needs libraryCards to hold a value, like the section builders.
     */
    fun getLibraryCardCount(): Int = libraryCards.value!!.size
    fun getContentLibrary(): PlaybackPosition = contentLibrary
    fun getDeviceInfo(): UserPreferences = deviceInfo
    fun getDeviceService(): DeviceLocalService = deviceService
    fun getCardAddFailed(): MutableLiveData<Boolean> = cardAddFailed
    fun getLibraryEmpty(): MutableLiveData<Boolean> = libraryEmpty
    fun getLibraryReady(): MutableLiveData<Boolean> = libraryReady
    fun getFirstRun(): MutableLiveData<Boolean> = firstRun
    fun getFreeCards(): MutableLiveData<List<GeneralCard>> = freeCards
    fun getLogger(): Logger2 = logger
    fun isNoCards(): Boolean = noCards
    fun getCardLimit(): MutableLiveData<Int> = deviceCount
    fun getSectionVisibility(): MutableLiveData<Int> = sectionVisibility
    fun getOfflineDialogShown(): MutableLiveData<Boolean> = offlineDialogShown
    fun getOfflinePlayer(): AudioPlayer = playerService
    /**
     * A localized string resource is passed as the sort argument, so the value sent depends on the
     * device language.
     */
    fun getBringYourOwnCards(): List<CardListCard> {
        val sortValue = context.resources.getString(LibraryStringIds.bringYourOwnPodcasts)
        return cardLocalService.buildCardList(
            1,
            sortValue
        )
    }

    fun searchBringYourOwnCards(
        searchTerm: String
    ): List<CardListCard> {
        // An empty term gives no results rather than the full bring-your-own list.
        if (searchTerm.isEmpty()) {
            return emptyList()
        }
        val all = getBringYourOwnCards()
        return CardSearchFilter().filterCardListCards(searchTerm, all)
    }

    fun getPreferences(): PreferenceStore = preferences
    fun getGeneralCardList(): List<GeneralCard> = cardLocalService.getGeneralCardList()
    fun getCardsEmptyState(): MutableLiveData<Boolean> = cardsEmpty
    fun getVisibleLimit(): MutableLiveData<Int> = visibleLimit
    fun getPageLimit(): MutableLiveData<Int> = pageLimit
    fun getSearchText(): MutableLiveData<String> = searchText
    fun getSharedCardResponse(): MutableLiveData<CardResponse> = sharedCardResponse
    fun getFamilyCount(): MutableLiveData<Int> = familyCount
    fun getPodcastCards(): List<CardListCard> =
        cardLocalService.getPodcastCardLists(1)

    fun getPodcastCard(): CardListCard =
        cardLocalService.getPodcastCard()

    fun getLibraryLoaded(): MutableLiveData<Boolean> = libraryLoaded

    /**
     * Analytics is logged before the request, so acceptance is recorded even when the add fails.
     * Success reloads the whole library; the success and error flags are only ever set to true
     * here.
     */
    fun addCardToFamily(sharedCardId: String, cardTitle: String) {
        analytics.logEvent(
            "ShareLinkAccepted",
            listOf("title" to cardTitle)
        )

        viewModelScope.launch {
            val success = cardLocalService.addCardToFamily(sharedCardId)
            if (success) {
                cardAddedSuccess.value = true
                loadLibrary()
            } else {
                cardAddError.value = true
            }
        }
    }

    fun getSelectedTab(): MutableLiveData<CardCategory> = selectedTab
    /**
     * A null category or an unmapped key both give "UnknownTabId".
     */
    fun tabIdToScreenName(category: CardCategory?): String {
        return when (category?.key) {
            "owned" -> "MyCards"
            "sleep" -> "SleepSounds"
            "discover" -> "Discover"
            "podcasts" -> "Podcasts"
            "radio" -> "Radio"
            "created" -> "MakeYourOwn"
            else -> "UnknownTabId"
        }
    }

    fun getLogTag(): String = logTag

    fun getAnalytics(): AnalyticsTracker = analytics
    /**
     * Chapters are walked in order and their tracks appended, so the result keeps chapter order;
     * libraryTracks relies on this.
     */
    fun getTracks(card: Card): List<Track> {
        val tracks = ArrayList<Track>()
        card.content.chapters.forEach {
            tracks.addAll(it.tracks)
        }
        return tracks
    }

    fun getAuthService(): SessionCleanupHook = authService
    fun getUserService(): UserService = userService
    fun getCardToPlayState(): MutableLiveData<Card> = cardToPlay
    fun isDeviceConnected(): Boolean = deviceInfo.isNetworkConnected
    fun getCardAddError(): MutableLiveData<Boolean> = cardAddError
    fun isCardInCache(cardId: String?): Boolean =
        cardLocalService.hasCard(cardId)

    fun getCardAddedSuccess(): MutableLiveData<Boolean> = cardAddedSuccess
    /**
     * Only checks for a current user; it does not check whether any session is still valid.
     */
    fun isUserLoggedIn(): Boolean =
        userService.currentUser != null
    fun getSharedCardError(): MutableLiveData<Boolean> = sharedCardError
    fun isLibraryAvailable(): Boolean =
        contentLibrary.loadedCardId != null

    fun getCardLocalService(): CardLocalService = cardLocalService

    /**
     * True only when some card is loaded and it differs from cardId: loaded "a" and given "b"
     * gives true, but with no card loaded it is false.
     */
    fun isNewCard(cardId: String): Boolean {
        return contentLibrary.cardId.isNotEmpty() &&
            contentLibrary.cardId != cardId
    }

    /**
     * Both this and isPlayerOnline return exactly isDeviceSelected, so neither checks whether the
     * device is actually reachable.
     */
    fun isFamilyDevice(): Boolean =
        deviceService.isDeviceSelected()

    fun isPlayerOnline(): Boolean {
        return deviceService.isDeviceSelected()
    }
}
