/*
 * Optional media details; every field is nullable and falls back to its default when the key is
 * absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    var duration: Int? = null,
    var readableDuration: String? = null,
    var fileSize: String? = "",
    var readableFileSize: Float? = null,
    var hasStreams: Boolean? = false
)
