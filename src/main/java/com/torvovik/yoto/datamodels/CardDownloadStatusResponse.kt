package com.torvovik.yoto.datamodels

import fa.g_2

import java.time.OffsetDateTime

/**
 * String fields default to "" when absent. The date and the track counts default to null.
 */
@g_2(generateAdapter = true)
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
