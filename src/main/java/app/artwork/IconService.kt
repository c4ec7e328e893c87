/*
 * Wraps the display-icon API for deleting, listing and uploading icons, logging every caught
 * failure under the service name. Delete and upload report through callbacks, while listing
 * returns the icons or null. ApiException is caught before the general Exception so its
 * errorMessage can join the log text.
 */
package app.artwork

import app.analytics.Logger2
import app.artwork2.DisplayIconService
import app.network.ApiException
import com.torvovik.yoto.datamodels.PixelDisplayIcon

class IconService(
    private val iconApiService: DisplayIconService,
    private val logger: Logger2,
) {
    private val serviceName = "IconService"

    /**
     * Reports true only after the delete call returns without throwing.
     */
    suspend fun deleteIcon(displayIconId: String, callback: (Boolean) -> Unit) {
        val fail = { e: Exception, message: String ->
            logger.logException(serviceName, e)
            logger.logError(serviceName, message)
            callback(false)
        }
        try {
            iconApiService.deleteDisplayIcon(displayIconId)
            logger.log(serviceName, "Success deleting icon")
            callback(true)
        } catch (e: ApiException) {
            fail(e, "Error deleting icon: ${e.errorMessage}")
        } catch (e: Exception) {
            fail(e, "Error deleting icon")
        }
    }

    /**
     * Any caught exception is logged and yields null; id is forwarded as is, null included.
     */
    suspend fun getDisplayIcons(id: String?): List<PixelDisplayIcon>? {
        try {
            val response = iconApiService.getPixelArtwork(id)
            return response.displayIcons
        } catch (e: ApiException) {
            logger.logException(serviceName, e)
            logger.logError(serviceName, "Error getting display icons response: ${e.errorMessage}")
        } catch (e: Exception) {
            logger.logException(serviceName, e)
            logger.logError(serviceName, "Error getting display icons response")
        }
        return null
    }

    /**
     * The callback gets (true, false) for a new icon, (false, true) when the icon is not new or
     * absent, and (false, null) on failure.
     */
    suspend fun uploadIcon(imageBytes: ByteArray, callback: (Boolean, Boolean?) -> Unit) {
        val fail = { e: Exception, message: String ->
            logger.logException(serviceName, e)
            logger.logError(serviceName, message)
            callback(false, null)
        }
        try {
            val response = iconApiService.uploadDisplayIcon(imageBytes)
            logger.log(serviceName, "Success uploading icon")
            // Comparing with == true treats a null displayIcon or a null isNew as not new.
            if (response.displayIcon?.isNew == true) {
                callback(true, false)
            } else {
                callback(false, true)
            }
        } catch (e: ApiException) {
            fail(e, "Error uploading icon: ${e.errorMessage}")
        } catch (e: Exception) {
            fail(e, "Error uploading icon")
        }
    }
}
