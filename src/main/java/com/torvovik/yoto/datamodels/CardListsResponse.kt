package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The body of the content-lists answer, under the key "data".
 */
@JsonClass(generateAdapter = true)
data class CardListsResponse(val data: CardLists)
