/*
 * Sends the player an offline command, then polls its status until it reports offline or the retry
 * budget runs out, and finally calls a UI callback. addNew and disconnect share the same flow in
 * viewModelScope. Both reset the shared retryCount first. setPlayerId must be called beforehand to
 * supply the player id and error handler.
 */
package app.wifi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger2
import app.network.ApiException
import app.playersettings.PlayerSettingsLocalService
import com.torvovik.yoto.datamodels.PlayerStatusResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WiFiDialogViewModel(
    private val logger: Logger2,
    private val playerService: PlayerSettingsLocalService,
) : ViewModel() {

    private val tag = "WiFiDialogViewModel"
    /**
     * Counts the disconnect commands re-sent during one run.
     */
    private var retryCount = 0
    private lateinit var playerId: String
    private var onError: ((String) -> Unit) = { _ -> }

    /**
     * Must run before addNew or disconnect, since reading the lateinit playerId before it is set
     * throws.
     */
    fun setPlayerId(playerId: String, onError: (String) -> Unit) {
        this.playerId = playerId
        this.onError = onError
    }

    /**
     * Errors are logged and passed to onError but not rethrown, so polling still goes on after a
     * failed command.
     */
    private suspend fun disconnectNetwork() {
        try {
            playerService.goOffline(playerId)
        } catch (e: ApiException) {
            val message = "Disconnect network command error: ${e.errorMessage}"
            logger.logError(tag, message)
            onError(message)
        } catch (e: Throwable) {
            logger.logException(tag, e)
            logger.logError(tag, "Disconnect network command error")
            onError("Disconnect network command error")
        }
    }

    /**
     * Returns null on any failure, and waitForDisconnect then treats that as offline.
     */
    private suspend fun getPlayerConfig(): PlayerStatusResponse? {
        var playerConfig: PlayerStatusResponse? = null
        try {
            playerConfig = playerService.getPlayerStatus(playerId)
            logger.log(tag, "Get player settings success")
        } catch (e: ApiException) {
            logger.logError(tag, "Get player settings error: ${e.errorMessage}")
        } catch (e: Throwable) {
            logger.logException(tag, e)
            logger.logError(tag, "Get player settings error")
        }
        return playerConfig
    }

    // Polls the player until it reports offline, re-sending the disconnect up to three times.
    private suspend fun waitForDisconnect(callback: () -> Unit) {
        logger.log(tag, "Check player settings")
        val playerConfig: PlayerStatusResponse? = getPlayerConfig()
        val isOnline = playerConfig?.info?.isOnline
        // A missing status counts as offline. For a player that stays online, checks at counts 0,
        // 1 and 2 each re-send, and the fourth check at count 3 calls the callback without the 2s
        // delay.
        if (isOnline == null || !isOnline || retryCount >= 3) {
            if (retryCount >= 3) {
                logger.log(tag, "Add new network error, player not reporting offline")
                callback()
            } else {
                logger.log(tag, "Add new network - network is offline, advance")
                delay(2000L)
                callback()
            }
        } else {
            logger.log(tag, "Add new network repeat")
            delay(3000L)
            retryCount += 1
            disconnectNetwork()
            // The recursion stops once retryCount reaches 3, so it nests at most three levels.
            waitForDisconnect(callback)
        }
    }

    fun addNew(onReady: () -> Unit) {
        viewModelScope.launch {
            retryCount = 0
            disconnectNetwork()
            waitForDisconnect(onReady)
        }
    }

    fun disconnect(onDisconnected: () -> Unit) {
        viewModelScope.launch {
            retryCount = 0
            disconnectNetwork()
            waitForDisconnect(onDisconnected)
        }
    }
}
