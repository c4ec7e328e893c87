/*
 * Wraps an optional Stream under the "stream" key, null when absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamUrlResponse(
    @Json(name = "stream")
    val stream: Stream? = null,
)
