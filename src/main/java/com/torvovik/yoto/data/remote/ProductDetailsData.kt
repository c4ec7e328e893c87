/*
 * Pairs a region string with product details, both required, decoded from JSON by Moshi.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductDetailsData(
    val region: String,
    val product: ProductDetailsDto
)
