/*
 * Loads the user's library cards, then offers a sorted, searchable list of the user's own
 * non-podcast playlists and fetches one playlist's details. getAllPlaylists fills
 * cardLocalService.topLevelCards, the same LiveData that playlists points to, so sortedCards and
 * searchCards expect that load to have run first. getPlaylistDetails stores the fetched card in
 * currentCard and reports the outcome through a callback. Failures are logged through Logger2 and
 * not rethrown.
 */
package app.uploads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.search.CardSearchFilter
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.TopLevelCard
import app.network.ApiException
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import recording.SelectedAudioProvider
import app.user.UserService
import dalvevia.DalveViaService
import kotlinx.coroutines.launch

class UploadToExistingPlaylistViewModel(
    private val cardLocalService: CardLocalService,
    private val userService: UserService,
    val dalveViaService: DalveViaService,
    val analytics: AnalyticsTracker,
    val preferences: PreferenceStore,
    val logger: Logger2,
    val selectedAudioProvider: SelectedAudioProvider
) : ViewModel() {

    private val tag = "UploadToExistingPlaylistViewModel"
    /**
     * playlists is the LiveData instance the card service exposes, so results from
     * loadLibraryCards show up here without copying.
     */
    private val playlists: MutableLiveData<List<@JvmSuppressWildcards TopLevelCard>> = cardLocalService.topLevelCards
    private var currentCard: Card? = null
    val loading = MutableLiveData(false)

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared.
     */
    fun getAllPlaylists() {
        viewModelScope.launch {
            try {
                cardLocalService.loadLibraryCards()
                logger.log(tag = tag, message = "Get library cards success")
            } catch (error: ApiException) {
                logger.logError(tag = tag, message = "Get library cards http error: ${error.code()}")
            } catch (error: Throwable) {
                logger.logException(tag = tag, throwable = error)
                logger.logError(tag = tag, message = "Get library cards error")
            } finally {
                // Set in finally, so loading becomes true whether the load succeeded or failed.
                loading.value = true
            }
        }
    }

    /**
     * Recomputed on every read from the current playlists value and sort preference; the !! below
     * throws if playlists holds no value yet.
     */
    val sortedCards: List<GeneralCard> get() {
        val preferenceKey = PreferenceKeys.sortOrder.key
        // Falls back to "A-Z" both when the key is missing and when sharedPreferences is null; any
        // unrecognised stored value takes the else branch.
        val sortOption = preferences.sharedPreferences?.getString(preferenceKey, "A-Z") ?: "A-Z"

        val sortedPlaylists = mutableListOf<GeneralCard>()

        // Keep only the current user's own playlists, leaving out podcasts
        val filteredPlaylists = playlists.value!!.filter {
            it.card.userId == userService.userId() && it.card.metadata.category != "podcast"
        }.toMutableList()

        when (sortOption) {
            "Last Updated" -> {
                sortedPlaylists.addAll(filteredPlaylists.map { it.card }.sortedWith(LastUpdatedComparator()))
            }

            "A-Z" -> {
                sortedPlaylists.addAll(filteredPlaylists.map { it.card }.sortedWith(AzComparator()))
            }

            "Z-A" -> {
                sortedPlaylists.addAll(filteredPlaylists.map { it.card }.sortedWith(ZaComparator()))
            }

            "Last Played" -> {
                // Sorted before mapping because lastPlayedAt is read from TopLevelCard, not from
                // the inner card.
                sortedPlaylists.addAll(filteredPlaylists.sortedWith(LastPlayedComparator()).map { it.card })
            }

            else -> {
                sortedPlaylists.addAll(filteredPlaylists.map { it.card }.sortedWith(DefaultComparator()))
            }
        }
        return sortedPlaylists
    }

    fun searchCards(searchTerm: String): List<GeneralCard> {
        val cards = sortedCards
        // An empty term skips the filter and returns the full list in the preferred order.
        if (searchTerm.isEmpty()) return cards

        return CardSearchFilter().filterGeneralCards(searchTerm, cards)
    }

    fun getPlaylistDetails(cardId: String, onSuccess: (Boolean, Int, Card?) -> Unit) {
        viewModelScope.launch {
            try {
                // The value returned by getCardToView is not used; currentCard is read from
                // viewCard once the call completes.
                currentCard = cardLocalService.getCardToView(cardId = cardId).let { cardLocalService.viewCard.value }
                // Zero when the card, its content or its chapters is null.
                val chaptersCount = currentCard?.content?.chapters?.size ?: 0
                onSuccess(true, chaptersCount, currentCard)
            } catch (error: ApiException) {
                logger.logError(tag = tag, message = "Get card error: ${error.code()}")
                // On any failure the callback gets false, 0 and null, so callers can branch on the
                // flag.
                onSuccess(false, 0, null)
            } catch (error: Throwable) {
                logger.logException(tag = tag, throwable = error)
                logger.logError(tag = tag, message = "Error card not found")
                onSuccess(false, 0, null)
            }
        }
    }

    private class LastPlayedComparator : Comparator<TopLevelCard> {
        /**
         * Arguments are swapped, so the most recently played comes first; compareValues ranks null
         * below any value, which puts never-played cards last.
         */
        override fun compare(first: TopLevelCard, second: TopLevelCard): Int = compareValues(second.lastPlayedAt, first.lastPlayedAt)
    }

    private class AzComparator : Comparator<GeneralCard> {
        override fun compare(first: GeneralCard, second: GeneralCard): Int = compareValues(first.title, second.title)
    }

    private class ZaComparator : Comparator<GeneralCard> {
        /**
         * Swapping the arguments reverses the A-Z order.
         */
        override fun compare(first: GeneralCard, second: GeneralCard): Int = compareValues(second.title, first.title)
    }

    private class DefaultComparator : Comparator<GeneralCard> {
        override fun compare(first: GeneralCard, second: GeneralCard): Int = compareValues(first.title, second.title)
    }

    private class LastUpdatedComparator : Comparator<GeneralCard> {
        /**
         * Newest updatedAt first, with null values at the end.
         */
        override fun compare(first: GeneralCard, second: GeneralCard): Int = compareValues(second.updatedAt, first.updatedAt)
    }
}
