package cards.local

import androidx.lifecycle.MutableLiveData
import app.analytics.Logger2
import app.card.api.CardRepository
import app.cms.CmsService
import app.user.UserService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.CardResponse
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.LinkCardRequest
import com.torvovik.yoto.datamodels.LinkCardv1Request
import com.torvovik.yoto.datamodels.Config
import com.torvovik.yoto.datamodels.PhoneLinkResponse
import com.torvovik.yoto.datamodels.Ownership
import com.torvovik.yoto.datamodels.ShareLink
import com.torvovik.yoto.datamodels.TopLevelCard
import java.util.Locale

/**
 * The app's card store: the family library, the free cards and the CMS card lists, fetched through
 * CardRepository and CmsService and kept in LiveData for the screens; also the card being viewed
 * and the card being played. LiveData values are set on the caller's (main) thread.
 */
class CardLocalService(
    private val logger: Logger2,
    private val cardRepository: CardRepository,
    private val cmsService: CmsService,
    private val userService: UserService
) {
    private val tag = "CardLocalService"

    /** The family library (card/family/library). */
    val topLevelCards = MutableLiveData<List<TopLevelCard>>(emptyList())
    /** True when the loaded family library holds no card. */
    val libraryCardsLiveData = MutableLiveData(false)
    /** The free cards (card/library/free). */
    val generalCards = MutableLiveData<List<GeneralCard>>(emptyList())
    /** Set when a shared card could not be added to the family library. */
    val yotoCards = MutableLiveData(false)
    /** The card open on the card details screen, and what the server says the user may do with it. */
    val viewCard = MutableLiveData<Card>()
    val viewOwnership = MutableLiveData<Ownership>()
    /** The card loaded for playing on the phone. */
    val currentCard = MutableLiveData<Card>()
    val playerCard = MutableLiveData<Card>()
    /** Set when a card could not be loaded for playing (the screens then show the play-failed message). */
    val playFailed = MutableLiveData(false)
    /** The card the phone was asked to play by a scan or from the library (the player screen's link reads it). */
    val scannedCard = MutableLiveData<Card?>()
    /** The card on the chosen player. */
    val selectedCard: MutableLiveData<Card> get() = playerCard
    private val libraryLoaded = MutableLiveData(false)
    private val freeCardsLoaded = MutableLiveData(false)

    val currentCardId: String
        get() = currentCard.value?.cardId ?: ""

    fun getLibraryLoaded(): MutableLiveData<Boolean> = libraryLoaded

    fun getFreeCardsLoaded(): MutableLiveData<Boolean> = freeCardsLoaded

    fun getCardLists() = cmsService.cardLists

    suspend fun loadLibraryCards() {
        val cards = cardRepository.getFamilyLibrary().cards
        topLevelCards.value = cards
        libraryCardsLiveData.value = cards.isEmpty()
        libraryLoaded.value = true
    }

    suspend fun getFreeCards() {
        generalCards.value = cardRepository.getFreeLibrary().cards
        freeCardsLoaded.value = true
    }

    /** Brings the CMS content lists and the sharing policy up to date after the library loaded. */
    suspend fun syncLibrary() {
        cmsService.fetchCardLists()
        cmsService.fetchSharingPolicy()
    }

    /** The free cards, by title. */
    fun getGeneralCardList(): List<GeneralCard> =
        (generalCards.value ?: emptyList()).sortedWith(GeneralCardKeyComparator)

    fun hasCard(cardId: String?): Boolean =
        topLevelCards.value?.any { it.cardId == cardId } == true ||
            generalCards.value?.any { it.cardId == cardId } == true

    /**
     * Rows of the CMS list whose id or title is [list]: each visible group, by order, gives a title
     * row (cardType [titleType]) followed by its visible cards by order (cardType 2 as served).
     */
    fun buildCardList(titleType: Int, list: String): List<CardListCard> {
        val cardList = cmsService.cardLists.value?.firstOrNull {
            it.listId.uppercase(Locale.ROOT) == list.uppercase(Locale.ROOT) || it.title == list
        } ?: return emptyList()
        val rows = ArrayList<CardListCard>()
        cardList.cardGroups.filter { it.isHidden != true }.sortedWith(CardGroupIndexComparator).forEach { group ->
            rows.add(CardListCard("", group.groupTitle, "", cardType = titleType))
            rows.addAll(group.cards.filter { it.isHidden != true }.sortedWith(CardListCardIndexComparator))
        }
        return rows
    }

    /** The discover list's rows. */
    fun getCardLists(titleType: Int): List<CardListCard> = buildCardList(titleType, "DISCOVER")

    fun getPodcastCardLists(titleType: Int): List<CardListCard> = buildCardList(titleType, "PODCASTS")

    /** The sleep sounds list's rows. */
    fun getSleepCardLists(titleType: Int): List<CardListCard> = buildCardList(titleType, "SLEEP-SOUNDS")

    /** The first card of the podcasts list. */
    fun getPodcastCard(): CardListCard = getPodcastCardLists(1).first { it.cardType == 2 }

    /** A card someone shared with the user, fetched without adding it to the family; null on failure. */
    suspend fun getSharedCard(cardId: String): CardResponse? =
        try {
            cardRepository.getCardWithoutFamily(cardId)
        } catch (t: Throwable) {
            logger.logException(tag, t)
            null
        }

    /** Adds a shared card to the family library; false (and yotoCards set) on failure. */
    suspend fun addCardToFamily(cardId: String): Boolean =
        try {
            cardRepository.getCardAddedToFamily(cardId)
            true
        } catch (t: Throwable) {
            logger.logException(tag, t)
            yotoCards.value = true
            false
        }

    /** Loads a card for the phone player; null when it cannot be fetched. */
    suspend fun getCardToPlayOnPhone(cardId: String, chapterKey: String?): Card? =
        try {
            val card = cardRepository.getCardDetails(cardId).card
            currentCard.value = card
            playerCard.value = card
            card
        } catch (t: Throwable) {
            logger.logException(tag, t)
            logger.logError(tag, "Get card error: $cardId $chapterKey")
            playFailed.value = true
            null
        }

    suspend fun fetchCard(cardId: String, chapterKey: String?) {
        getCardToPlayOnPhone(cardId, chapterKey)
    }

    /** Loads the card shown on the card details screen with its ownership. */
    suspend fun getCardToView(cardId: String) {
        val response = cardRepository.getCardDetails(cardId)
        viewOwnership.value = response.ownership
        viewCard.value = response.card
    }

    /** The card's share link (card/sharelink), or null when the server gives none. */
    suspend fun getShareCardLink(cardId: String): ShareLink? =
        try {
            cardRepository.getShareLink(cardId).shareLink
        } catch (t: Throwable) {
            logger.logException(tag, t)
            null
        }

    /** Removes a card from the family library. */
    suspend fun removeCardFromLibrary(cardId: String): Boolean {
        cardRepository.deleteFamilyCard(cardId)
        topLevelCards.value = topLevelCards.value?.filter { it.cardId != cardId }
        return true
    }

    /** Deletes a card the user made. */
    suspend fun deleteCard(cardId: String) {
        cardRepository.deleteMyoCard(cardId)
        topLevelCards.value = topLevelCards.value?.filter { it.cardId != cardId }
    }

    /** Tells a v2/v3/Mini player to link the next blank card it reads to [cardId] (device-v2 card-link); failures are thrown. */
    suspend fun linkCard(deviceId: String, cardId: String) {
        cardRepository.linkCardToDevice(deviceId, LinkCardRequest(cardId))
    }

    /** The same for a first-generation player, through its activity-start command; failures are thrown. */
    suspend fun linkCardv1(deviceId: String, cardId: String) {
        cardRepository.startDeviceActivity(deviceId, LinkCardv1Request(Config(cardId = cardId)))
    }

    /** The URL the phone writes to the blank card with NFC tag [uid]; null when the server gives none. */
    suspend fun linkPhoneCard(cardId: String, uid: String, originalUrl: String): PhoneLinkResponse? =
        try {
            cardRepository.getPhoneLinkUrl(cardId, uid, originalUrl)
        } catch (t: Throwable) {
            logger.logException(tag, t)
            null
        }

    /** Forgets the family library and the free cards; [loaded] is what the loaded flags say after. */
    fun clearCards(loaded: Boolean) {
        topLevelCards.value = emptyList()
        generalCards.value = emptyList()
        libraryLoaded.value = loaded
        freeCardsLoaded.value = loaded
    }

    /** Forgets the viewed and the played card. */
    fun reset() {
        viewCard.value = null
        viewOwnership.value = null
        currentCard.value = null
        playerCard.value = null
    }

    /** The title of a card's track, found by its chapter and track keys; null when there is no such track. */
    fun trackTitle(card: Card?, chapterKey: String?, trackKey: String?): String? =
        card?.content?.chapters?.firstOrNull { it.key == chapterKey }?.tracks?.firstOrNull { it.key == trackKey }?.title

    /** The icon of a card's track, found by its chapter and track keys; empty when it has none. */
    fun trackIconUrl(card: Card?, chapterKey: String?, trackKey: String?): String =
        card?.content?.chapters?.firstOrNull { it.key == chapterKey }?.tracks?.firstOrNull { it.key == trackKey }?.display?.icon16x16 ?: ""
}

