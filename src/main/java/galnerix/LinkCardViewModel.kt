/*
 * Holds the state for the link-card screen: the selected card and device IDs, the device list
 * exposed by DeviceLocalService, and an NFC check. loadDevices starts a refresh in viewModelScope,
 * so the refresh is cancelled when the ViewModel is cleared. getMyDevices wraps the fetch in retry
 * and only logs failures.
 */
package galnerix

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.local.CardLocalService
import app.devices.local.DeviceLocalService
import app.network.ApiException
import kotlinx.coroutines.launch
import app.network2.retry
import app.device.UserPreferences

class LinkCardViewModel(
    val deviceLocalService: DeviceLocalService,
    val logger: Logger2,
    private val deviceInfo: UserPreferences,
    val cardLocalService: CardLocalService,
    val analytics: AnalyticsTracker
) : ViewModel() {
    private val tag = "LinkCardViewModel"

    /**
     * Both IDs start as empty strings, and nothing in this class assigns them.
     */
    var selectedCardId = ""

    var selectedDeviceId = ""

    /**
     * This is the same list the service exposes, so a refresh by fetchMyDevices shows up through
     * it.
     */
    val devices = deviceLocalService.deviceListItems

    private suspend fun getMyDevices() {
        try {
            retry { deviceLocalService.fetchMyDevices() }
        } catch (ex: ApiException) {
            logger.logError(tag, "Get my devices http error: ${ex.code()}")
        } catch (ex: Throwable) {
            logger.logException(tag, ex)
            logger.logError(tag, "Get my devices error")
        }
    }

    fun isSupported(): Boolean {
        return deviceInfo.isNfcEnabled
    }

    fun loadDevices() {
        viewModelScope.launch {
            getMyDevices()
        }
    }
}
