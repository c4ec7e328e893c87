/*
 * Describes a card's download state, date, title, image, category and track progress; strings
 * default to empty, date and counts to null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CardDownloadStatusResponse(
    val cardId: String? = "",
    val state: String? = "",
    val lastDownloadedDate: OffsetDateTime? = null,
    val title: String? = "",
    val cardImageUrl: String? = "",
    val category: String? = "",
    val trackCounter: Int? = null,
    val trackTotal: Int? = null

)
