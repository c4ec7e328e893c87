/*
 * Moshi model of a transcode result; JSON transcodedInfo maps to mediaInfo, and every field
 * defaults to null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transcode(
    @Json(name = "uploadId")
    val uploadId: String? = null,
    @Json(name = "transcodedSha256")
    val transcodedSha256: String? = null,
    @Json(name = "transcodedInfo")
    val mediaInfo: MediaInfo? = null
)
