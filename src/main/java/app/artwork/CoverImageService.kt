/*
 * Uploads cover image bytes through the artwork API, stores the returned media URL in
 * coverImageId, then reports true to the callback; any caught exception is logged, with an
 * ApiException's errorMessage added, and reports false.
 */
package app.artwork

import app.analytics.Logger2
import app.artwork2.CoverArtworkService
import app.network.ApiException

class CoverImageService(
    private val coverImageApiService: CoverArtworkService,
    private val logger: Logger2,
) {
    private val serviceName = "ArtworkService"
    var coverImageId: String = ""
        private set

    suspend fun uploadCoverImage(imageBytes: ByteArray, callback: (Boolean) -> Unit) {
        val fail = { e: Exception, message: String ->
            logger.logException(serviceName, e)
            logger.logError(serviceName, message)
            callback(false)
        }
        try {
            val response = coverImageApiService.uploadCoverArt(imageBytes)
            val coverImage = response.coverImage
            // A null coverImage gives the string "null" here, and the callback still receives
            // true.
            coverImageId = coverImage?.mediaUrl.toString()
            callback(true)
        } catch (e: ApiException) {
            fail(e, "Error uploadingCoverImage: ${e.errorMessage}")
        } catch (e: Exception) {
            fail(e, "Error uploadingCoverImage")
        }
    }
}
