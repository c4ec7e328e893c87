package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The card to link, under the key "cardId".
 */
@JsonClass(generateAdapter = true)
data class LinkCardRequest(val cardId: String)
