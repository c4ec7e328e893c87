/*
 * Sends player commands and config updates, and fetches a player's download list and splits it
 * into finished, active and queued entries. getDownloads stores the raw statuses. refreshCardIds
 * then tracks the ids of general cards that are in neither the DISCOVER, SLEEP-SOUNDS nor ALARMS
 * lists and are not podcasts, and builds a copy of the statuses without those cards. The finished
 * and queued getters read that copy. getActiveDownloads reads the raw statuses and relabels
 * tracked cards as a system data download.
 */
package app.playersettings

import androidx.lifecycle.MutableLiveData
import app.analytics.Logger2
import app.cms.CmsService
import app.player.DeviceCommandRepository
import app.player.PlayerConfigRepository
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.CardDownloadStatus
import com.torvovik.yoto.datamodels.CardListCard
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.PlayerAlarmRequest
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest
import com.torvovik.yoto.datamodels.PlayerStatusResponse
import app.network.ApiException
import okhttp3.ResponseBody

class PlayerSettingsLocalService(
    private val playerCommandApiService: DeviceCommandRepository,
    private val settingsApiService: PlayerConfigRepository,
    private val logger: Logger2,
    private val cardLocalService: CardLocalService,
    private val cmsService: CmsService
) {

    private val logTag = "PlayerSettingsLocalService"
    /**
     * Both flags start false, and getDownloads sets them to true even when the fetch failed.
     */
    val downloadingState = MutableLiveData(false)
    val readyState = MutableLiveData(false)

    /**
     * Raw statuses from the last successful fetch; a failed fetch leaves the previous list in
     * place.
     */
    private var downloadingStatuses: List<CardDownloadStatus> = listOf()
    /**
     * Copy of downloadingStatuses without tracked card ids, rebuilt by refreshCardIds.
     */
    private var downloadStatuses = mutableListOf<CardDownloadStatus>()
    private val downloadedCardIds = mutableListOf<String>()

    /**
     * Gathers the cards of the matching lists across all their groups, then tracks each general
     * card outside that set. If generalCards is null, no ids are added, but the statuses are still
     * re-filtered.
     */
    private fun refreshCardIds() {
        val generalCards = cardLocalService.generalCards.value
        val freeCards = mutableListOf<CardListCard>()

        // List ids match case-insensitively, and a null cardLists value throws here.
        val freeLists = cmsService.cardLists.value!!.filter { it.listId.uppercase() == "DISCOVER" || it.listId.uppercase() == "SLEEP-SOUNDS" || it.listId.uppercase() == "ALARMS" }

        for (freeCardList in freeLists) {
            val cardGroups = freeCardList.cardGroups
            for (group in cardGroups) {
                freeCards.addAll(group.cards)
            }
        }

        if (generalCards != null) {
            val updatedGeneralCards = mutableListOf<GeneralCard>()
            for (generalCard in generalCards) {
                // A card is skipped when its id is among the free cards or its category, ignoring
                // case, is PODCAST.
                if (!(freeCards.map { it.cardId }.contains(generalCard.cardId) || generalCard.metadata.category?.uppercase() == "PODCAST")) {
                    updatedGeneralCards.add(generalCard)
                }
            }

            for (card in updatedGeneralCards) {
                downloadedCardIds.add(card.cardId)
            }
        }

        downloadStatuses = downloadingStatuses.toMutableList()
        downloadStatuses.removeAll { downloadedCardIds.contains(it.cardId) }
    }

    private fun containsCardId(cardId: String): Boolean {
        for (downloadedCardId in downloadedCardIds) {
            if (downloadedCardId == cardId) {
                return true
            }
        }
        return false
    }

    /**
     * Sends a play command whose URL is a fixed marker rather than a card; resetWifi does the same
     * through playCardAlt.
     */
    suspend fun goOffline(playerId: String): ResponseBody {
        return playerCommandApiService.playCard(playerId, "https://offline")
    }

    suspend fun resetWifi(playerId: String): ResponseBody {
        return playerCommandApiService.playCardAlt(playerId, "https://ResetWifi")
    }

    /**
     * Adds the active download only when it is a real card. With 2 queued, 3 finished and one
     * active card the count is 6, but it is 5 if the active entry is the system data placeholder.
     */
    fun getDownloadCount(): Int {
        if (getActiveDownloads().isEmpty()) {
            return getQueuedDownloads().size + getFinishedDownloads().size
        } else {
            if (getActiveDownloads()[0].cardId == "download-system-data") {
                return getQueuedDownloads().size + getFinishedDownloads().size
            } else {
                return getQueuedDownloads().size + getFinishedDownloads().size + getActiveDownloads().size
            }
        }
    }

    /**
     * Keeps the three downloaded states from the filtered copy, in title order.
     */
    fun getFinishedDownloads(): List<CardDownloadStatus> {
        val finishedDownloads = mutableListOf<CardDownloadStatus>()
        for (downloadedCard in downloadStatuses.filter { it.state == "downloaded" || it.state == "downloaded-update-pending" || it.state == "downloaded-updating" }) {
            finishedDownloads.add(downloadedCard)
        }
        finishedDownloads.sortWith(DownloadStatusSorter())
        return finishedDownloads
    }

    /**
     * Each matching status replaces the previous result, so at most one entry comes back, for the
     * last downloading status in the list. With A and B downloading and B tracked, the result is
     * one download-system-data entry carrying B's score.
     */
    fun getActiveDownloads(): List<CardDownloadStatus> {
        var activeDownloads = listOf<CardDownloadStatus>()

        // Downloads of tracked card ids are reported as a system data download
        for (download in downloadingStatuses.filter { it.state == "downloading" }) {
            activeDownloads = if (!containsCardId(download.cardId)) {
                listOf(download)
            } else {
                listOf(
                    CardDownloadStatus(
                        "download-system-data",
                        download.score,
                        "downloading"
                    )
                )
            }
        }
        return activeDownloads
    }

    /**
     * Keeps the not-downloaded, will-not-download and waiting-to-download entries from the
     * filtered copy, in title order.
     */
    fun getQueuedDownloads(): List<CardDownloadStatus> {
        val queuedDownloads = mutableListOf<CardDownloadStatus>()
        for (queuedStatus in downloadStatuses.filter { it.state == "not-downloaded" || it.state == "will-not-download" || it.state == "waiting-to-download" }) {
            queuedDownloads.add(queuedStatus)
        }
        queuedDownloads.sortWith(DownloadStatusSorterSecond())
        return queuedDownloads
    }

    /**
     * Loads free cards first when no general cards are held, so refreshCardIds has cards to
     * compare. The LiveData values are assigned with setValue, so this must resume on the main
     * thread.
     */
    suspend fun getDownloads(playerId: String): List<CardDownloadStatus> {
        if (cardLocalService.generalCards.value.isNullOrEmpty()) {
            cardLocalService.getFreeCards()
        }
        try {
            val response = settingsApiService.fetchDownloads(playerId)
            downloadingStatuses = response.downloads.cards
            logger.log(logTag, "Successfully retrieved player downloads")
        } catch (e: ApiException) {
            logger.logError(logTag, "Get player downloads error: " + e.errorMessage)
        } catch (t: Throwable) {
            logger.logException(logTag, t)
            logger.logError(logTag, "Get player downloads error")
        }
        // Runs after both success and failure, so the filtered copy matches whatever statuses are
        // stored.
        refreshCardIds()
        downloadingState.value = true
        readyState.value = true
        return downloadStatuses
    }

    suspend fun getPlayerStatus(playerId: String): PlayerStatusResponse {
        return settingsApiService.fetchConfig(playerId)
    }

    suspend fun removeDevice(playerId: String) {
        playerCommandApiService.removeDevice(playerId)
    }

    suspend fun setAlarm(playerId: String, request: PlayerAlarmRequest): ResponseBody {
        return settingsApiService.updateAlarm(playerId, request)
    }

    suspend fun updatePlayerStatus(
        playerId: String,
        playerStatus: PlayerStatusResponse
    ): ResponseBody {
        return settingsApiService.updateSettings(playerId, playerStatus)
    }

    suspend fun resetPlayer(playerId: String): ResponseBody {
        return playerCommandApiService.sendStatusCommand(playerId)
    }

    suspend fun setRepeatAll(
        playerId: String,
        request: PlayerRepeatAllRequest
    ): ResponseBody {
        return settingsApiService.updateRepeatAll(playerId, request)
    }

    /**
     * Orders by title ascending; DownloadStatusSorterSecond compares the same way.
     */
    internal class DownloadStatusSorter : Comparator<CardDownloadStatus> {

        override fun compare(o1: CardDownloadStatus, o2: CardDownloadStatus): Int {
            return compareValues(o1.title, o2.title)
        }
    }

    internal class DownloadStatusSorterSecond : Comparator<CardDownloadStatus> {

        override fun compare(o1: CardDownloadStatus, o2: CardDownloadStatus): Int {
            return compareValues(o1.title, o2.title)
        }
    }
}
