/*
 * Details carried in a card's metadata field; every property is mutable and nullable, and an
 * absent order key leaves "111".
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    var author: String? = "",
    var category: String? = "",
    var description: String? = "",
    var previewAudio: String? = "",
    var hidden: Boolean? = false,
    var cover: Cover? = null,
    var media: Media? = null,
    var list: List<String>? = emptyList(),
    var order: String? = "111"
)
