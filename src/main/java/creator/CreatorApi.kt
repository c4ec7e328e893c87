package creator

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's story service: a story of a theme written from the text entered, and the story read aloud. */
interface CreatorApi {
    /** Body: theme and prompt; the answer holds the story. */
    @POST("creator/story")
    fun createStory(@Body request: Map<String, String>): Deferred<Map<String, String>>

    /** Body: text and voice; the answer is the raw audio data. */
    @POST("creator/audio")
    fun createAudio(@Body request: Map<String, String>): Deferred<ResponseBody>
}
