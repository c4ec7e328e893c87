/*
 * Runs a player button test on viewModelScope: it logs an analytics event, fetches info for the
 * active player's device and reports success or failure through the callback.
 */
package app.troubleshoot

import retrofit2.HttpException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.devices.local.DeviceLocalService
import app.player.ActivePlayer
import kotlinx.coroutines.launch

class TroubleshootButtonViewModel(
    private val deviceService: DeviceLocalService,
    private val logger: Logger2,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    val tag = "TroubleshootButtonViewModel"

    fun startPlayerButtonTest(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                analytics.logEvent("ButtonTest", emptyList())
                val deviceId = ActivePlayer.deviceId()
                deviceService.fetchDeviceInfo(deviceId)
                onSuccess(true)
            } catch (e: HttpException) {
                logger.logError(tag, "Start button test error: ${e.code()}")
                onSuccess(false)
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.logError(tag, "Start button test error")
                onSuccess(false)
            }
        }
    }
}
