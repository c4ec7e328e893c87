/*
 * Identifies the device, its type, the session and the country that a play log is reported under.
 */
package com.torvovik.yoto.playback.playlogs

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlayLogDevice(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceType")
    val deviceType: String,
    @Json(name = "sessionId")
    val sessionId: String,
    @Json(name = "country")
    val country: String,
)
