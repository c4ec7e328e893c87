/*
 * Bundles one device description and a user ID with the plays reported together; plays is a var,
 * so the list can be replaced after creation.
 */
package com.torvovik.yoto.playback.playlogs

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlayLog(
    @Json(name = "device")
    val device: PlayLogDevice,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "plays")
    var plays: List<Play>,
)
