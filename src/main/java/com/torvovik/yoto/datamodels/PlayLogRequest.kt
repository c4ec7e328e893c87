/*
 * Wraps one PlayLog in a JSON object under the key "log".
 */
package com.torvovik.yoto.datamodels

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlayLogRequest(
    @Json(name = "log")
    val log: PlayLog,
)
