/*
 * Describes a product's contents: optional link and id, a title, a track list and descriptions,
 * parsed by Moshi.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductContentsDto(
    val productLink: String?,
    val contentId: String?,
    val title: String,
    val includeTrackList: Boolean,
    val trackList: List<TrackDetailsDto>,
    val descriptions: List<MainDescriptionDto>
)
