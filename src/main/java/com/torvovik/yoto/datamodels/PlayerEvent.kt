/*
 * Carries one player state event, such as position, volume, card and track keys, and playback
 * status.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key takes the sentinel default, such as -1 or an empty string. Because most fields are
 * nullable, an explicit JSON null stays null, while volume and volumeMax must be numbers and
 * default to 7 and 8.
 */
@JsonClass(generateAdapter = true)
data class PlayerEvent(
    @Json(name = "eventUtc") val eventUtc: Long? = -1,
    @Json(name = "trackLength") val trackLength: Int? = -1,
    @Json(name = "position") val position: Int? = -1,
    @Json(name = "cardId") val cardId: String? = "",
    @Json(name = "repeatAll") var repeatAll: Boolean? = false,
    @Json(name = "volume") var volume: Int = 7,
    @Json(name = "volumeMax") val volumeMax: Int = 8,
    @Json(name = "chapterKey") val chapterKey: String? = null,
    @Json(name = "trackKey") val trackKey: String? = null,
    @Json(name = "playbackStatus") val playbackStatus: String? = "",
    @Json(name = "playerId") val playerId: String? = ""
) {
    /** When the player sent the event (its eventUtc, in seconds). */
    val timestamp: Long? get() = eventUtc
}
