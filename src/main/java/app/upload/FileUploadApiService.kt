/*
 * Wraps an upload Retrofit interface so callers can request an upload, send audio to a storage
 * endpoint, wait for transcoding and fetch stream URLs, each awaiting its call inside a coroutine.
 * Most calls go through one long-timeout client built when the service is constructed, while the
 * storage upload builds its own client on each call. Transcode polling keeps a per-instance
 * counter across its recursive retries, so overlapping polls on one instance share that count.
 */
package app.upload

import app.network2.ApiClientFactory
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.StreamUrlResponse
import com.torvovik.yoto.datamodels.TranscodedFileResponse
import com.torvovik.yoto.datamodels.DalveViaResponse
import com.torvovik.yoto.datamodels.UploadResponse
import kotlinx.coroutines.delay
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.net.HttpURLConnection
import java.util.concurrent.TimeoutException

class FileUploadApiService(private val clientProvider: ApiClientFactory) {
    private var retryCount = 0

    private val uploadApi = clientProvider.getLongTimeoutRetrofit().create(UploadApi::class.java)

    suspend fun getTranscodedUpload(fileName: String): TranscodedFileResponse? {
        // Counts polls in the current chain: the 40th call throws before sending, so a chain makes
        // at most 39 requests with about 58.5 s of delay (39 × 1500 ms).
        val loop = ++retryCount

        if (loop == 40) {
            retryCount = 0
            throw TimeoutException()
        }

        val response = try {
            uploadApi.getTranscoded(fileName).await()
        } catch (e: Exception) {
            // Resetting on failure, and on any non-202 code below, lets the next poll chain start
            // from zero.
            retryCount = 0
            throw e
        }
        when (response.code()) {

            // Upload is still being transcoded
            HttpURLConnection.HTTP_ACCEPTED -> {
                delay(1500)
                return getTranscodedUpload(fileName)
            }
            else -> {
                retryCount = 0
                return response.body()
            }
        }
    }

    suspend fun dalveVia(card: Card): DalveViaResponse {
        return uploadApi.dalveVia(card = card).await()
    }

    suspend fun uploadFile(fileName: String): UploadResponse {
        return uploadApi.uploadFile(name = fileName).await()
    }

    suspend fun uploadToS3(uploadUrl: String?, contentType: String, audioFile: RequestBody): ResponseBody {
        val s3Api: UploadApi = clientProvider.createRetrofit("https://media-uploads.example/")
                .create(UploadApi::class.java)
        return s3Api.uploadToS3(uploadUrl, contentType, audioFile).await()
    }

    suspend fun getStreamUrl(contentId: String): StreamUrlResponse {
        return uploadApi.getStreamUrl(contentId = contentId).await()
    }
}
