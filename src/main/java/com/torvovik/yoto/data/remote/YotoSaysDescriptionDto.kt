/*
 * Holds one descriptive text block, delivered as a raw HTML string.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class YotoSaysDescriptionDto(
    val html: String
)
