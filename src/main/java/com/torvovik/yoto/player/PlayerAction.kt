/*
 * Closed set of playback commands; updatePlayerState maps Stop, Seek, Previous, Next and Repeat to
 * which buttons show.
 */
package com.torvovik.yoto.player

sealed class PlayerAction {
    object PlayAction : PlayerAction()
    object PauseAction : PlayerAction()
    object StopAction : PlayerAction()
    object NextAction : PlayerAction()
    object PreviousAction : PlayerAction()
    object RepeatAction : PlayerAction()
    object ShuffleAction : PlayerAction()
    object SeekAction : PlayerAction()
}
