package com.torvovik.yoto.datamodels

import rf.Json
import rf.JsonClass

/**
 * Both fields are optional, and absent keys leave them null.
 */
@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "format")
    val format: String? = null,
)
