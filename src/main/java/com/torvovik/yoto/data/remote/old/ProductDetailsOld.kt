/*
 * Holds a product's stock level, prices and currency, parsed by a Moshi-generated adapter.
 */
package com.torvovik.yoto.data.remote.old

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductDetailsOld(
    val stockLevel: Int,
    val originalPrice: String?,
    val price: Double,
    val currency: String,
)
