/*
 * Holds a stream's url and format strings, each null when not supplied.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "format")
    val format: String? = null,
)
