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
}
