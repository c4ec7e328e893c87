package com.torvovik.yoto.data.remote.old

import androidx.annotation.Keep

import fa.g_2

@Keep
@g_2(generateAdapter = true)
data class ProductDetailsOld(
    val stockLevel: Int,
    val originalPrice: String?,
    val price: Double,
    val currency: String,
)
