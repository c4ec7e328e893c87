/*
 * Playback modes; failed pause, resume and stop commands reuse three of them as failure signals.
 */
package com.torvovik.yoto.player

sealed class PlayerMode {
    object OffMode : PlayerMode()
    object RepeatAllMode : PlayerMode()
    object RepeatOneMode : PlayerMode()
    object ShuffleMode : PlayerMode()
}
