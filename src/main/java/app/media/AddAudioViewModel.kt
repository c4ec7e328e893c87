/*
 * Turns the result of an audio picker into a list of URIs, hands it to the recording repository,
 * and stores the loaded audio in the shared selectedAudioProvider before calling back. It also
 * checks a stream URL through the upload API in viewModelScope and reports either success with the
 * returned stream or failure to a callback.
 */
package app.media

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.library.model.ListingState
import app.upload.FileUploadApiService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.Stream
import app.network.ApiException
import kotlinx.coroutines.launch
import recording.RecordingRepository
import recording.SelectedAudioProvider
import dalvevia.DalveViaService
import app.user.UserService

class AddAudioViewModel(
    private val userService: UserService,
    val analytics: AnalyticsTracker,
    val dalveViaService: DalveViaService,
    val logger: Logger2,
    private val fileUploadApiService: FileUploadApiService,
    private val recordings: RecordingRepository,
    val selectedAudioProvider: SelectedAudioProvider
) : ViewModel() {

    val tag = "AddAudioViewModel"
    /**
     * Read once when the view model is built, so later changes to dalveViaService.currentCard are
     * not seen here.
     */
    val card: Card? = dalveViaService.currentCard
    var selectedSourceType = ListingState.None.toString()

    /**
     * Nothing happens, and onMp3s is never called, when the result carries no intent data; onMp3s
     * runs only from the repository callback.
     */
    fun onAudioFilesPicked(result: ActivityResult, onMp3s: () -> Unit) {
        var audioFileUris: MutableList<Uri> = mutableListOf()
        if (result.data != null) {
            // A single data URI wins over clipData; if neither is present, the empty list still
            // goes to loadMp3Files.
            if (result.data?.data != null) {
                logger.log(tag, "One file selected")
                result.data?.data?.let {
                    audioFileUris = mutableListOf(it)
                }
            } else if (result.data?.clipData != null) {
                logger.log(tag, "Multiple files selected")
                // Items with a null URI are skipped, so three clip items with one missing URI give
                // a two-item list.
                for (i in 0 until (result.data?.clipData?.itemCount ?: 0)) {
                    result.data?.clipData?.getItemAt(i)?.uri?.let {
                        audioFileUris.add(it)
                    }
                }
            }

            // The provider is written before onMp3s runs, so the callback already sees the new
            // files.
            recordings.loadMp3Files(audioFileUris) { audio ->
                selectedAudioProvider.audioFiles = audio
                onMp3s()
            }
        }
    }

    /**
     * The callback gets true with response.stream on success, or false with null on any caught
     * failure.
     */
    fun validateStreamUrl(streamUrl: String, onSuccess: (success: Boolean, stream: Stream?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = fileUploadApiService.getStreamUrl(streamUrl)
                logger.log(tag, "Stream url validated")
                onSuccess(true, response.stream)
            } catch (ex: ApiException) {
                logger.logError(tag, "Validate stream url error: ${ex.errorMessage}")
                onSuccess(false, null)
            } catch (tex: Throwable) {
                logger.logException(tag, tex)
                logger.logError(tag, "Validate stream url error")
                onSuccess(false, null)
            }
        }
    }

}
