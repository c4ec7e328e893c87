package createnavigation

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import navigation.LinkConfig

/** What the create hub shows: its two messages and whether a card was just created. */
data class CreateNavigationState(
    val showCreatingMessage: Boolean = false,
    val showSharedMessage: Boolean = false,
    val cardCreated: Boolean = false,
)

/** The create hub: records each entry's click and holds the hub's messages. */
class CreateNavigationViewModel(private val analytics: AnalyticsTracker) : ViewModel() {

    private val _state = MutableStateFlow(CreateNavigationState())
    val state: StateFlow<CreateNavigationState> = _state.asStateFlow()

    fun onRecordAudioClick() = analytics.logEvent("CreateRecordAudio", emptyList())

    fun onUploadAudioClick() = analytics.logEvent("CreateUploadAudio", emptyList())

    fun onAddFolderClick() = analytics.logEvent("CreateAddFolder", emptyList())

    fun onTemporaryShareClick() = analytics.logEvent("CreateTemporaryShare", emptyList())

    fun onGetMusicClick() = analytics.logEvent("CreateGetMusic", emptyList())

    fun onMyStuffFeedbackClick() = analytics.logEvent("CreateMyStuffFeedback", emptyList())

    fun dismissMessages() = _state.update { it.copy(showCreatingMessage = false, showSharedMessage = false) }

    fun onCloseCreatingMessage() = _state.update { it.copy(showCreatingMessage = false) }

    /** Web pages open in the browser as a task of their own. */
    fun linkConfig() = LinkConfig(Intent.FLAG_ACTIVITY_NEW_TASK)
}
