/*
 * Loads two icon lists, fetched with the "me" and "yoto" keys, into fields on the view model, and
 * deletes or uploads icons through IconService. Each call runs on a coroutine in viewModelScope
 * and reports back through a callback, so callers should read myDisplayIcons or yotoDisplayIcons
 * only after their load callback fires.
 */
package app.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.artwork.IconService
import com.torvovik.yoto.datamodels.PixelDisplayIcon
import kotlinx.coroutines.launch

class SelectTrackIconViewModel(
    private val iconService: IconService,
    private val analytics: AnalyticsTracker,
    val logger: Logger2,
    val filePickerService: FilePickerService,
    val selectedIconProvider: TrackDraft
) : ViewModel() {

    val tag = "SelectTrackIconViewModel"

    /**
     * Both lists start empty and are replaced whole on each load; a null result from
     * getDisplayIcons also leaves an empty list.
     */
    var myDisplayIcons: List<PixelDisplayIcon> = arrayListOf()
    var yotoDisplayIcons: List<PixelDisplayIcon> = arrayListOf()

    fun trackEvent(eventName: String) {
        analytics.logEvent(eventName, emptyList())
    }

    /**
     * Reports true whenever the fetch returns, null included, so callers cannot tell an empty list
     * from a null result.
     */
    fun getMyDisplayIcons(onSuccess: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            myDisplayIcons = iconService.getDisplayIcons("me") ?: arrayListOf()
            onSuccess(true)
        }
    }

    fun getYotoDisplayIcons(onSuccess: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            yotoDisplayIcons = iconService.getDisplayIcons("yoto") ?: arrayListOf()
            onSuccess(true)
        }
    }

    fun deleteIcon(iconId: String, onSuccess: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            iconService.deleteIcon(iconId) { success -> onSuccess(success) }
        }
    }

    /**
     * isJpg is passed through exactly as the service gives it and may be null.
     */
    fun uploadIcon(bytes: ByteArray, onSuccess: (success: Boolean, isJpg: Boolean?) -> Unit) {
        viewModelScope.launch {
            iconService.uploadIcon(bytes) { success, isJpg -> onSuccess(success, isJpg) }
        }
    }
}
