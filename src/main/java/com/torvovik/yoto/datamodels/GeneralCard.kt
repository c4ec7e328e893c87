/*
 * Data class that Moshi's generated adapter fills for a card; the JSON key "sortkey" feeds
 * sortKey, and metadata holds a nested Metadata object.
 */
package com.torvovik.yoto.datamodels

import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralCard(
    val cardId: String,
    val metadata: Metadata,
    val title: String? = "",
    @Json(name = "sortkey") val sortKey: String? = "",
    val userId: String,
    val updatedAt: OffsetDateTime,
    val shareLinkUrl: String?,
    var displayType: Int? = 1
)
