package com.torvovik.yoto.data.remote.old

import androidx.annotation.Keep

import fa.g_2

/**
 * The details sit under one required, non-null data field.
 */
@Keep
@g_2(generateAdapter = true)
data class ProductDetailsResponseOld(val data: ProductDetailsOld)
