package recording

import android.net.Uri

/**
 * Where voice recordings are kept (MediaRepository): a new recording target, the list of
 * recordings, rename, delete, and the hash of a file to upload.
 */
interface RecordingRepository {
    val prefix: String
    val uri: Uri?
    fun listRecordings(onRecordings: (List<Recording>) -> Unit)
    fun renameRecording(uri: Uri?, name: String)
    fun delete(uri: Uri?)
    fun markComplete(uri: Uri?)
    fun loadMp3Files(uris: List<Uri>, onMp3s: (List<Mp3File>) -> Unit)
    fun computeHash(audioFile: AudioFile): String
}
