/*
 * Backs the group screens with two state flows: the library's top-level cards to choose from, and
 * the last group created or loaded. Each action starts a coroutine in viewModelScope and calls the
 * local card store or the groups API. Any failure is logged instead of thrown.
 */
package groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger2
import app.network2.ApiClientFactory
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.groups.network.CreateGroupRequestBody
import com.torvovik.yoto.groups.network.GroupCardItem
import com.torvovik.yoto.groups.network.GroupResponse
import com.torvovik.yoto.groups.network.GroupsApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The group screens' data: the library cards to put in a group, creating a group, a group's details. */
class GroupsViewModel(
    clientProvider: ApiClientFactory,
    private val cardLocalService: CardLocalService,
    private val logger: Logger2,
) : ViewModel() {

    private val tag = "GroupsViewModel"
    /**
     * Built once per view model from the server Retrofit instance.
     */
    private val groupsApi = clientProvider.getServerRetrofit().create(GroupsApi::class.java)

    private val _libraryCards = MutableStateFlow<List<GeneralCard>>(emptyList())
    val libraryCards: StateFlow<List<GeneralCard>> = _libraryCards

    private val _group = MutableStateFlow<GroupResponse?>(null)
    val group: StateFlow<GroupResponse?> = _group

    fun loadLibraryCards() {
        viewModelScope.launch {
            try {
                cardLocalService.loadLibraryCards()
            } catch (error: Throwable) {
                logger.logException(tag, error)
            }
            // Runs even when the refresh failed, so the list falls back to the top-level cards the
            // store already holds, or to empty when it holds none.
            _libraryCards.value = cardLocalService.topLevelCards.value.orEmpty().map { it.card }
        }
    }

    /** Creates the group of these cards; onDone gets the new group, or null when the call failed. */
    fun createGroup(name: String, cardIds: List<String>, onDone: (GroupResponse?) -> Unit) {
        viewModelScope.launch {
            val created = try {
                // The request carries an empty description and one GroupCardItem per id, in the
                // order the ids were chosen.
                groupsApi.createGroup(CreateGroupRequestBody(name, "", cardIds.map { GroupCardItem(it) })).await()
            } catch (error: Throwable) {
                logger.logException(tag, error)
                null
            }
            // A failed call leaves the previous group in place. onDone still runs, with null, on
            // the scope's main dispatcher.
            if (created != null) _group.value = created
            onDone(created)
        }
    }

    fun loadGroup(groupId: String) {
        viewModelScope.launch {
            try {
                _group.value = groupsApi.getGroup(groupId).await()
            } catch (error: Throwable) {
                logger.logException(tag, error)
            }
        }
    }
}
