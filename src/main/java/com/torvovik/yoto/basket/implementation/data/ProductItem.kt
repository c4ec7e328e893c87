/*
 * Moshi item sent in a basket request: a variant id and a quantity.
 */
package com.torvovik.yoto.basket.implementation.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductItem(
    val variantId: String,
    val quantity: Int,
)
