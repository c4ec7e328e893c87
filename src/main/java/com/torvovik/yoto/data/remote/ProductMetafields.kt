/*
 * Holds a product's list of author names as Moshi parses it from JSON.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductMetafields(
    val authors: List<String>
)
