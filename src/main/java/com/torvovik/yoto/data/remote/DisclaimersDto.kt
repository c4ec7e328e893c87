/*
 * Holds optional disclaimer HTML, decoded from JSON by a Moshi-generated adapter.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DisclaimersDto(
    val html: String?
)
