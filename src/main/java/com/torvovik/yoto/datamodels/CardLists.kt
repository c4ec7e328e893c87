package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content lists, under the key "cardlists".
 */
@JsonClass(generateAdapter = true)
data class CardLists(@Json(name = "cardlists") val cardLists: List<CardList>)
