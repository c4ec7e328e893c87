package app.upload

import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.DalveViaResponse
import com.torvovik.yoto.datamodels.StreamUrlResponse
import com.torvovik.yoto.datamodels.TranscodedFileResponse
import com.torvovik.yoto.datamodels.UploadResponse
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The make-your-own upload endpoints FileUploadApiService calls: an upload entry for a file hash
 * (with a pre-signed URL when the file is not stored yet), the PUT of the file to that URL, the
 * transcode result (202 while it is pending), the playlist card create/update and the check of a
 * stream URL.
 */
interface UploadApi {
    @GET("media/transcode/audio/uploadUrl")
    fun uploadFile(@Query("sha256") name: String): Deferred<UploadResponse>

    @PUT
    fun uploadToS3(
        @Url uploadUrl: String?,
        @Header("Content-Type") contentType: String,
        @Body audioFile: RequestBody,
    ): Deferred<ResponseBody>

    @GET("media/upload/{uploadId}/transcoded")
    fun getTranscoded(@Path("uploadId") uploadId: String): Deferred<Response<TranscodedFileResponse>>

    @POST("content")
    fun dalveVia(@Body card: Card): Deferred<DalveViaResponse>

    @GET("media/streamUrl")
    fun getStreamUrl(@Query("url") contentId: String): Deferred<StreamUrlResponse>
}
