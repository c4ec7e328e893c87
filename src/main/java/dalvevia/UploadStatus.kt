package dalvevia

/**
 * The steps one file goes through in DalveViaService: registered, upload entry made, file sent,
 * transcoding, done; or the step that failed.
 */
enum class UploadStatus {
    Started,
    Uploading,
    SuccessUpload,
    Transcoding,
    Completed,
    FailedHash,
    FailedDirectoryCreation,
    FailedUpload,
    FailedTranscoding,
}
