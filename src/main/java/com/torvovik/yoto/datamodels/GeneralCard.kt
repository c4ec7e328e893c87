package com.torvovik.yoto.datamodels

import cp.j_2
import rf.Json
import rf.JsonClass

/**
 * JSON key "sortkey" maps to sortKey; displayType defaults to 1 when absent.
 */
@JsonClass(generateAdapter = true)
data class GeneralCard(
    val cardId: String,
    val metadata: Metadata,
    val title: String? = "",
    @Json(name = "sortkey") val sortKey: String? = "",
    val userId: String,
    val updatedAt: j_2,
    val shareLinkUrl: String?,
    var displayType: Int? = 1
)
