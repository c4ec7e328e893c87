/*
 * Holds one product's full detail record as parsed from JSON, nesting metafield, disclaimer,
 * description, contents and link objects; only original price and audio preview URL may be null.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductDetailsDto(
    val uuid: String,
    val title: String,
    val coverUrls: List<String>,
    val price: Double,
    val originalPrice: Double?,
    val currency: String,
    val credits: Int,
    val audioPreviewUrl: String?,
    val shopifyProductVariantId: Long,
    val metaFields: MetafieldsDto,
    val disclaimers: List<DisclaimersDto>,
    val stockLevel: Int,
    val yotoSays: List<YotoSaysDescriptionDto>,
    val contents: List<ProductContentsDto>,
    val links: ProductLinksDto
)
