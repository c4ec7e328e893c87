package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The card the server returns, under the key "card".
 */
@JsonClass(generateAdapter = true)
data class DalveViaResponse(val card: Card)
