package recording

/**
 * Holds the audio picked for the next upload to a playlist: the recordings chosen in the voice
 * screens or the files chosen in add audio. One instance is shared through Koin.
 */
class SelectedAudioProvider {
    var audioFiles: List<AudioFile> = emptyList()

    fun setSelectedRecordings(recordings: List<Recording>) {
        audioFiles = recordings
    }
}
