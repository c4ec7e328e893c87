/*
 * Holds one card's download state as parsed from JSON. Only cardId, score and state have no
 * default, so those are the only keys the JSON must carry. The JSON key "cover" maps to
 * cardImageUrl.
 */
package com.torvovik.yoto.datamodels

import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDownloadStatus(
    @Json(name = "cardId") val cardId: String,
    @Json(name = "score") val score: Float,
    @Json(name = "state") val state: String,
    @Json(name = "lastDownloadedDate") val lastDownloadedDate: OffsetDateTime? = null,
    @Json(name = "title") var title: String = "",
    @Json(name = "cover") var cardImageUrl: String = "",
    @Json(name = "category") var category: String = "",
    @Json(name = "trackCounter") var trackCounter: Int? = null,
    @Json(name = "trackTotal") var trackTotal: Int? = null,
)
