package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass
import cp.j_2

/**
 * Every field has a default, so an empty JSON object parses. sharing starts null.
 */
@JsonClass(generateAdapter = true)
data class Card(
    var cardId: String = "",
    var content: Content = Content(),
    var createdAt: String? = "",
    var deleted: Boolean? = false,
    var metadata: Metadata = Metadata(),
    var slug: String? = "",
    var title: String? = "",
    var updatedAt: j_2 = j_2.Z(),
    var userId: String? = "",
    var creatorEmail: String? = "",
    var sharing: Sharing? = null
)
