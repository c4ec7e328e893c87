package recording

import android.net.Uri

/**
 * An audio file picked from the phone's storage (not made by the recorder); it is always read
 * through the ContentResolver.
 */
data class Mp3File(
    override val uri: Uri?,
    override val name: String,
) : AudioFile()
