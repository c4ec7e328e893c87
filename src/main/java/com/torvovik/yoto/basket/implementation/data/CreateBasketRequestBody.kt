/*
 * Moshi request body that carries the product items for a new basket.
 */
package com.torvovik.yoto.basket.implementation.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateBasketRequestBody(
    val items: List<ProductItem>,
) {
}
