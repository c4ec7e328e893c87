/*
 * Wraps one ProductDetailsOld under the data key for Moshi parsing.
 */
package com.torvovik.yoto.data.remote.old

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductDetailsResponseOld(val data: ProductDetailsOld)
