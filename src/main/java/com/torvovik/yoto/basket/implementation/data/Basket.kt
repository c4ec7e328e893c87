package com.torvovik.yoto.basket.implementation.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** A basket created in the shop; its id names its cart page there. */
@JsonClass(generateAdapter = true)
@Keep
data class Basket(
    val id: String,
)
