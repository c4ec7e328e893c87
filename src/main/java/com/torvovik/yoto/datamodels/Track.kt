/*
 * Moshi model of one track; each property has a default, so JSON missing a field still builds a
 * Track, while key, title and trackUrl stay non-null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Track(
    var key: String = "",
    var overlayLabel: String? = "",
    var title: String = "",
    var trackUrl: String = "",
    var display: Display? = null,
    var duration: Int? = null,
    var channels: String? = "",
    var format: String? = "",
    var fileSize: String? = "",
    var type: String? = "",
    var hasStreams: Boolean? = false,
    var chapterKey: String? = null
)
