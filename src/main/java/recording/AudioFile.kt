package recording

import android.net.Uri

/**
 * A piece of audio on the phone that can be picked for upload: a voice recording or an audio file
 * chosen from storage. fileName is the name the upload is stored under.
 */
abstract class AudioFile {
    abstract val uri: Uri?
    abstract val name: String
    val fileName: String
        get() = name
}
