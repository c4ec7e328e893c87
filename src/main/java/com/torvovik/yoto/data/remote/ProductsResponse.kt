/*
 * Top-level response for a product list, whose payload sits under a data key.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductsResponse(
    val data: ProductsData
)
