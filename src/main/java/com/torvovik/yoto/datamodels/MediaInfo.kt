/*
 * Duration, channels and format of a media item; absent keys leave zero and empty-string defaults.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaInfo(
    @Json(name = "duration") val duration: Int? = 0,
    @Json(name = "channels") val channels: String? = "",
    @Json(name = "format") val format: String? = ""
)
