/*
 * Holds one pixel display icon record for JSON. Every field is optional, and publicTags starts as
 * an empty list.
 */
package com.torvovik.yoto.datamodels

import java.util.ArrayList
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PixelDisplayIcon(
    val createdAt: String? = null,
    val displayIconId: String? = null,
    val mediaId: String? = null,
    val url: String? = null,
    val publicTags: MutableList<String> = ArrayList()
)
