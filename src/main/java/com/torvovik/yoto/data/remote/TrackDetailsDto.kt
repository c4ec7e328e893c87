/*
 * Describes one track with a required title and duration plus an optional index label and icon
 * URL.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackDetailsDto(
    val indexLabel: String?,
    val title: String,
    val duration: Long,
    val iconUrl: String?
)
