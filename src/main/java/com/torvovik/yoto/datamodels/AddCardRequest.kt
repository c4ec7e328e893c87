package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The card to add, read and written under the key "cardId".
 */
@JsonClass(generateAdapter = true)
data class AddCardRequest(val cardId: String)
