/*
 * Moshi response for basket creation, wrapping the created Basket.
 */
package com.torvovik.yoto.basket.implementation.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateBasketResponse(
    val basket: Basket,
) {
}
