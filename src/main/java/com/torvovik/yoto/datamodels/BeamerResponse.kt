/*
 * JSON body with a required url and a count defaulting to zero.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeamerResponse(
    @Json(name = "url") val url: String,
    @Json(name = "count") val count: Int=0
)
