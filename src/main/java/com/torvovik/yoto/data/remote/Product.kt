/*
 * Describes a priced product with cover images, a preview audio URL and metadata, parsed from JSON
 * by Moshi.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Only the nullable properties may be null in the JSON; the rest must be present.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Product(
    val uuid: String,
    val title: String,
    val coverUrls: List<String>?,
    val price: Double,
    val originalPrice: Double?,
    val currency: String,
    val credits: Int?,
    val audioPreviewUrl: String?,
    val shopifyProductVariantId: Long,
    val metaFields: ProductMetafields,
    val stockLevel: Int?
)
