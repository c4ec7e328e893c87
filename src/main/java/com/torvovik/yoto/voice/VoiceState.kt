package com.torvovik.yoto.voice

/**
 * What the voice screens tell each other through VoiceViewModel. The recording screen posts the
 * recorder's requests (Start, Pause, Resume, Finish, Save, Discard) for RecorderFragment, and its
 * replies to the recordings list (DeleteRequested, Stopped) for RecordingsFragment.
 */
sealed class VoiceState {
    object Start : VoiceState()
    object Pause : VoiceState()
    object Resume : VoiceState()
    object Finish : VoiceState()
    object Save : VoiceState()
    object Discard : VoiceState()
    object DeleteRequested : VoiceState()
    object Stopped : VoiceState()
}
