package recording

import android.net.Uri

/**
 * dateModified is in seconds. isExpanded is in the constructor, so it takes part in equals and
 * hashCode.
 */
data class Recording(
    override val uri: Uri?,
    override val name: String,
    val duration: Int,
    val dateModified: Long,
    var isExpanded: Boolean = false,
) : AudioFile()
