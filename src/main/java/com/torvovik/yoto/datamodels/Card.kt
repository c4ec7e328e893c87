/*
 * Mutable Moshi model of a card in which every field has a default. Missing keys fall back to
 * empty strings, false, null or fresh objects, and a missing updatedAt falls back to the current
 * time.
 */
package com.torvovik.yoto.datamodels

import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class Card(
    var cardId: String = "",
    var content: Content = Content(),
    var createdAt: String? = "",
    var deleted: Boolean? = false,
    var metadata: Metadata = Metadata(),
    var slug: String? = "",
    var title: String? = "",
    var updatedAt: OffsetDateTime = OffsetDateTime.now(),
    var userId: String? = "",
    var creatorEmail: String? = "",
    var sharing: Sharing? = null,
    var source: String? = ""
)
