package com.torvovik.yoto.player

/**
 * Playback states a player can be in.
 */
sealed class PlayerState {
    object PlayingState : PlayerState()
    object PausedState : PlayerState()
    object SeekingState : PlayerState()
    object BufferingState : PlayerState()
    object EndedState : PlayerState()
    object ErrorState : PlayerState()
    object LoadingState : PlayerState()
    object IdleState : PlayerState()

    // The full player screen's states: the phone's or a player's card playing, paused or idle.
    object PhoneIdle : PlayerState()
    object PhonePlaying : PlayerState()
    object PhonePaused : PlayerState()
    object PlayerIdle : PlayerState()
    object PlayerPlaying : PlayerState()
    object PlayerUpdated : PlayerState()
    object PlayerPaused : PlayerState()
    object NothingPlaying : PlayerState()
}
