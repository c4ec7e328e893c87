/*
 * Moshi wrapper whose transcode object may be absent, leaving it null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranscodedFileResponse(
    @Json(name = "transcode")
    val transcode: Transcode? = null
)
