package com.torvovik.yoto.datamodels

import rf.Json
import rf.JsonClass

/**
 * A response without "stream" parses with stream set to null.
 */
@JsonClass(generateAdapter = true)
data class StreamUrlResponse(
    @Json(name = "stream")
    val stream: Stream? = null,
)
