package creator

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger
import app.network2.ApiClientFactory
import app.voice.AudioPlayer
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recording.RecordingRepository

/**
 * The story creator: the chosen theme and voice, the story the backend writes from the text
 * entered, its audio, and where that audio is kept (the voice recordings) and played.
 */
class CreatorViewModel(
    clientProvider: ApiClientFactory,
    recordingRepository: RecordingRepository,
    private val player: AudioPlayer,
    private val logger: Logger,
) : ViewModel() {

    // Writing a story or its audio takes a while, so the long-timeout client is used.
    private val api = clientProvider.getLongTimeoutRetrofit().create(CreatorApi::class.java)
    private val settings = StorySettings()
    private val recordings = StoryRecordings(recordingRepository)
    private var story: String? = null

    fun storySettings() = settings

    fun audioPlayer() = player

    fun recordings() = recordings

    fun logger() = logger

    fun logTag() = "CreatorViewModel"

    fun currentStory() = story

    fun setStory(story: String) {
        this.story = story
    }

    /** Asks for a story of the chosen theme from the text; onResult gets it, or false and "" when the call failed. */
    fun createStory(prompt: String, onResult: (success: Boolean, story: String) -> Unit) {
        viewModelScope.launch {
            val written = try {
                api.createStory(mapOf("theme" to settings.theme(), "prompt" to prompt)).await()["story"]
            } catch (error: Exception) {
                logger.logException(logTag(), error)
                null
            }
            onResult(written != null, written.orEmpty())
        }
    }

    /** Asks for the current story read in the chosen voice; onResult gets the audio data, or false and null. */
    fun createAudio(onResult: (success: Boolean, stream: InputStream?) -> Unit) {
        viewModelScope.launch {
            val audio = try {
                withContext(Dispatchers.IO) {
                    api.createAudio(mapOf("text" to story.orEmpty(), "voice" to settings.voice())).await().bytes()
                }
            } catch (error: Exception) {
                logger.logException(logTag(), error)
                null
            }
            onResult(audio != null, audio?.let { ByteArrayInputStream(it) })
        }
    }
}

/** The story's theme and narrating voice: a bedtime story read by Rachel until others are picked. */
class StorySettings {
    private var chosenTheme = "bed"
    private var chosenVoice = voiceFor("Rachel")

    fun theme() = chosenTheme

    fun voice() = chosenVoice

    fun setTheme(theme: String) {
        chosenTheme = theme
    }

    fun setVoice(voice: String) {
        chosenVoice = voice
    }

    /** The id the audio service knows a narrator by. */
    fun voiceFor(name: String) = name.lowercase()
}

/** The creator's audio is kept with the voice recordings: a new recording, then named by its tag. */
class StoryRecordings(private val repository: RecordingRepository) {
    fun createRecordingUri(): Uri? = repository.uri

    fun saveRecording(uri: Uri, tag: String) = repository.renameRecording(uri, tag)
}
