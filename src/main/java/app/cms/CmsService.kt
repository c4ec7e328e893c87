/*
 * Loads card lists, player right-button lists and a sharing policy from a content service and
 * keeps the latest results for callers. Card and button lists are published through LiveData,
 * while the policy is held in a read-only property. Each fetch catches ApiException and any other
 * Throwable, logs it and keeps the previous value. Market and language codes are worked out once
 * at construction from the device locale and sent with the requests. The card-list getters search
 * whatever the last successful card fetch stored, so they return null until fetchCardLists has
 * succeeded.
 */
package app.cms

import androidx.lifecycle.MutableLiveData
import app.analytics.Logger2
import app.device.UserPreferences
import app.network.ApiException
import com.torvovik.yoto.datamodels.CardList
import com.torvovik.yoto.datamodels.RightButtonList
import com.torvovik.yoto.datamodels.SharingPolicyResponse
import java.util.Locale

class CmsService (private val cmsApiService: ContentService,
                  private val logger: Logger2,
                  deviceInfo: UserPreferences) {

    var sharingPolicy: SharingPolicyResponse? = null
        private set
    private val tag = "CmsService"
    private val apiVersionHash = "YOUR_CMS_API_HASH"
    /**
     * Only France, Britain, Belgium and Switzerland map to something other than "default"; for
     * example, fr_BE gives "fr" and nl_BE gives "default".
     */
    private val marketLocale: String = when (deviceInfo.getLocale().country) {
        "FR" -> "fr"
        "GB" -> "en"
        "BE" -> if (deviceInfo.getLocale().language == "fr") "fr" else "default"
        "CH" -> if (deviceInfo.getLocale().language == "fr") "fr" else "default"
        else -> "default"
    }
    /**
     * Only the sharing-policy request uses this code, and it ignores country, so de_FR gives
     * market "fr" but language "default".
     */
    private val language: String = when (deviceInfo.getLocale().language) {
        "fr" -> "fr"
        "en" -> "en"
        else -> "default"
    }
    // LiveData to observe card lists
    val cardLists = MutableLiveData<List<CardList>>(emptyList())
    val rightButtonLists = MutableLiveData<List<RightButtonList>>(emptyList())

    suspend fun fetchCardLists() {
        try {
            val response = cmsApiService.fetchCardLists(apiVersionHash, "3", marketLocale, 0)
            // Setting LiveData.value directly must happen on the main thread, so callers have to
            // run this fetch there.
            cardLists.value = response.data.cardLists
        } catch (e: ApiException) {
            val message = "Get card lists error: ${e.error}"
            logger.logError(tag, message)
        } catch (t: Throwable) {
            logger.logException(tag, t)
            logger.logError(tag, "Error card lists not found")
        }
    }

    val discoverCardList: CardList?
        get() {
            // Upper-casing with Locale.ROOT makes the match case-insensitive, so "discover" also
            // matches; if several lists match, the first one wins.
            return cardLists.value?.firstOrNull { it.listId.uppercase(Locale.ROOT) == "DISCOVER" }
        }

    val podcastsCardList: CardList?
        get() {
            return cardLists.value?.firstOrNull { it.listId.uppercase(Locale.ROOT) == "PODCASTS" }
        }

    suspend fun fetchRightButtonLists() {
        try {
            val response = cmsApiService.fetchRightButtonList(apiVersionHash, marketLocale, 0)
            rightButtonLists.value = response.data.playerRightButtonList
        } catch (e: ApiException) {
            val message = "Get right button lists error: ${e.error}"
            logger.logError(tag, message)
        } catch (t: Throwable) {
            logger.logException(tag, t)
            logger.logError(tag, "Error right button lists not found")
        }
    }

    suspend fun fetchSharingPolicy() {
        try {
            sharingPolicy = cmsApiService.fetchSharingPolicy(apiVersionHash, language)
        } catch (e: ApiException) {
            val message = "Get sharing policy error: ${e.error}"
            logger.logError(tag, message)
        } catch (t: Throwable) {
            logger.logException(tag, t)
            logger.logError(tag, "Error sharing policy not found")
        }
    }

    val sleepSoundsCardList: CardList?
        get() {
            return cardLists.value?.firstOrNull { it.listId.uppercase(Locale.ROOT) == "SLEEP-SOUNDS" }
        }

    fun containsSleepSoundCard(cardId: String): Boolean {
        val sleepSoundsCardList: CardList? = cardLists.value!!.firstOrNull { it.listId.uppercase(Locale.ROOT) == "SLEEP-SOUNDS" }
        // Groups whose isBanner is true or null are skipped, so only cards in groups explicitly
        // marked false are searched.
        val cardsList = sleepSoundsCardList?.cardGroups?.filter { it.isBanner == false }?.map {
            it.cards
        }?.flatten()
        // Comparing with true turns the null from a missing list into false.
        return cardsList?.any { it.cardId == cardId }==true
    }
}
