package com.torvovik.yoto.player

/** A player command that failed, shown by the player screen. */
enum class PlayerCommandError {
    PauseFailed,
    ResumeFailed,
    StopFailed
}
