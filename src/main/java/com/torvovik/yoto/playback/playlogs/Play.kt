/*
 * Describes one playback record for a card's chapter and track, with its timing numbers and the
 * events that started and stopped it, read and written as JSON through Moshi.
 */
package com.torvovik.yoto.playback.playlogs

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter falls back to the defaults for streaming and offline when those keys are
 * absent, while any other missing field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Play(
    @Json(name = "localTs")
    val localTs: String,
    @Json(name = "cardId")
    val cardId: String,
    @Json(name = "cardTitle")
    val cardTitle: String,
    @Json(name = "chapterKey")
    val chapterKey: String,
    @Json(name = "trackKey")
    val trackKey: String,
    @Json(name = "secondsPlayed")
    val secondsPlayed: Int,
    @Json(name = "trackLength")
    val trackLength: Int,
    @Json(name = "playDelay")
    val playDelay: Int,
    @Json(name = "streaming")
    val streaming: Boolean = true,
    @Json(name = "offline")
    val offline: Boolean = false,
    @Json(name = "startEvent")
    val startEvent: String,
    @Json(name = "stopEvent")
    val stopEvent: String,
)
