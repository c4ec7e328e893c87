/*
 * Moshi wrapper for an upload object, null when absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResponse(
    @Json(name = "upload")
    val upload: Upload? = null
)
