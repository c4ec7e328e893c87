/*
 * Playback settings for a card, read from JSON. Every property has a default, and the JSON key
 * "autoadvance" maps to autoAdvance.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardConfig(
    @Json(name = "autoadvance") val autoAdvance : String? = "",
    val onlineOnly: Boolean = false,
    val resumeTimeout: Int? = null,
    val shuffle : MutableList<Shuffle>? = mutableListOf(),
)
