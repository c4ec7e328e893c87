/*
 * Backs the recording screen: it reports sign-in state, logs dialog views, hands chosen recordings
 * to the shared provider and runs a start countdown. The countdown writes the two LiveData fields
 * that the UI observes, from a coroutine tied to this ViewModel's lifetime.
 */
package app.voice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recording.Recording
import recording.SelectedAudioProvider
import dalvevia.DalveViaService
import app.user.UserService

class RecordingParentViewModel(
    private val logger: Logger2,
    private val userService: UserService,
    val dalveViaService: DalveViaService,
    val recordingPlayerService: AudioPlayer,
    val analytics: AnalyticsTracker,
    val selectedAudioProvider: SelectedAudioProvider
) : ViewModel() {
    // Tracking
    private val logTag: String = "RecorderViewModel"

    // UI Elements
    val countdownText: MutableLiveData<String> = MutableLiveData("")
    /**
     * This class only ever sets it to true, about three seconds after startCountdown, and nothing
     * here sets it back to false.
     */
    val recordReady: MutableLiveData<Boolean> = MutableLiveData(false)

    fun isSignedIn(): Boolean {
        val currentUser = userService.currentUser
        return currentUser != null
    }

    // Central location for logging the fact that a dialog is now visible to the user
    fun logDialogViewed(dialogName: String) {
        logger.log(logTag, "Viewing dialog: $dialogName")
    }

    fun updateSelectedRecordings(recordings: List<Recording>) {
        selectedAudioProvider.setSelectedRecordings(recordings)
    }

    // Counts down 3..1 one second apart, then flags that recording may start
    private suspend fun waitToRecord() {
        for (meow in 3 downTo 1) {
            // Setting value directly needs the main thread, which viewModelScope's default
            // dispatcher provides.
            countdownText.value = meow.toString()
            delay(1000)

            if (meow == 1) {
                recordReady.value = true
            }
        }
    }

    fun startCountdown() {
        // The countdown is cancelled automatically when the ViewModel is cleared.
        viewModelScope.launch {
            waitToRecord()
        }
    }
}
