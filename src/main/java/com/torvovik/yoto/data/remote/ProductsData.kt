/*
 * Holds the list of products that ProductsResponse wraps under its data key.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductsData(
    val products: List<Product>
)
