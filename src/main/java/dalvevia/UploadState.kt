package dalvevia

import com.torvovik.yoto.datamodels.Transcode
import recording.AudioFile

/**
 * One file's upload in DalveViaService.uploadStates: the upload entry id, the transcode result
 * once done, the file it came from and its place in the order the files were added.
 */
class UploadState(
    var uploadId: String?,
    var transcode: Transcode?,
    val fileName: String,
    var status: UploadStatus,
    val request: AudioFile,
    val order: Int,
)
