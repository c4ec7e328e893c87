/*
 * Carries a product's store base URL and delivery link, and both must be present.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductLinksDto(
    val shopifyStoreBaseUrl: String,
    val deliveryLink: String
)
