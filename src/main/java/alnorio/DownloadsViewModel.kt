/*
 * Connects the downloads screen to the player-settings local service. It exposes the service's
 * ready and downloading LiveData and the connection state, and it reads the download count on each
 * access. getDownloads starts an asynchronous fetch for the active player's device. Each list
 * getter reads one subset: active, finished or queued downloads. With an empty search term, the
 * finished and queued lists are sorted by the stored sort-order preference. With a search term,
 * the list is only filtered and its order comes from CardSearchFilter.
 */
package alnorio

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.cms.CmsService
import app.playersettings.PlayerSettingsLocalService
import app.search.CardSearchFilter
import com.torvovik.yoto.datamodels.CardDownloadStatus
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.launch
import connection.ConnectionService
import connection.ConnectionState
import app.player.ActivePlayer

class DownloadsViewModel(
    private val playerSettingsLocalService: PlayerSettingsLocalService,
    val logger: Logger2,
    val cmsService: CmsService,
    val preferences: PreferenceStore,
    private val connectionService: ConnectionService,
    val analytics: AnalyticsTracker
) : ViewModel() {
    private val TAG: String = "DownloadsViewModel"

    /**
     * Holds the service's own readyState object, so values set through either reference are seen
     * by both; outside code cannot reassign the property.
     */
    var toggleLiveData: MutableLiveData<Boolean> = playerSettingsLocalService.readyState
        private set
    var flagLiveData: LiveData<Boolean> = playerSettingsLocalService.downloadingState
        private set
    val connectionState: LiveData<ConnectionState>
        get() = connectionService.connectionState
    /**
     * Recomputed from the service on every read; nothing is cached here.
     */
    val downloadCount: Int
        get() = playerSettingsLocalService.getDownloadCount()

    /**
     * Launched in viewModelScope so the work is cancelled when the ViewModel is cleared. The call
     * returns at once and hands nothing back to the caller.
     */
    fun getDownloads() {
        viewModelScope.launch {
            playerSettingsLocalService.getDownloads(ActivePlayer.deviceId())
        }
    }

    /**
     * The active list is returned in the service's order when the term is empty; no sort
     * preference applies here.
     */
    fun getFilteredDownloads(searchTerm: String = ""): List<CardDownloadStatus> {
        val filteredList = playerSettingsLocalService.getActiveDownloads()
        return when (searchTerm.isEmpty()) {
            true -> filteredList
            false -> CardSearchFilter()
                .filterDownloadStatuses(searchTerm, filteredList)
        }
    }

    fun getSortedDownloads(searchTerm: String = ""): List<CardDownloadStatus> {
        val prefs: SharedPreferences? = preferences.sharedPreferences
        val key: String = PreferenceKeys.sortOrder.key
        // A missing preference store or missing key both fall back to "A-Z". The stored value must
        // match a branch below exactly, case included.
        val sort = prefs?.getString(key, "A-Z") ?: "A-Z"
        val filteredList = playerSettingsLocalService.getFinishedDownloads()

        return when (searchTerm.isEmpty()) {
            // An unrecognized stored value uses FallbackTitleComparator, which orders by title
            // ascending just like "A-Z".
            true -> when (sort) {
                "A-Z" -> filteredList.sortedWith(
                    AscendingTitleComparator()
                )

                "Z-A" -> filteredList.sortedWith(
                    DescendingTitleComparator()
                )

                "Downloaded Date" -> filteredList.sortedWith(
                    DownloadedDateComparator()
                )

                else -> filteredList.sortedWith(FallbackTitleComparator())
            }

            // When there is a search term, the sort preference is read but not applied.
            false -> CardSearchFilter().filterDownloadStatuses(
                searchTerm,
                filteredList
            )
        }
    }

    /**
     * Like getSortedDownloads but over queued downloads and the Search* comparators. Here
     * "Downloaded Date" maps to SearchDateTitleComparator, which orders by title ascending.
     */
    fun getSortedAllDownloads(searchTerm: String = ""): List<CardDownloadStatus> {
        val prefs: SharedPreferences? = preferences.sharedPreferences
        val key: String = PreferenceKeys.sortOrder.key
        val sort = prefs?.getString(key, "A-Z") ?: "A-Z"
        val filteredList = playerSettingsLocalService.getQueuedDownloads()

        return when (searchTerm.isEmpty()) {
            true -> when (sort) {
                "A-Z" -> filteredList.sortedWith(
                    SearchAscendingComparator()
                )

                "Z-A" -> filteredList.sortedWith(
                    SearchDescendingComparator()
                )

                "Downloaded Date" -> filteredList.sortedWith(
                    SearchDateTitleComparator()
                )

                else -> filteredList.sortedWith(SearchFallbackComparator())
            }

            false -> CardSearchFilter().filterDownloadStatuses(
                searchTerm,
                filteredList
            )
        }
    }
}
