package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The free cards, under the key "cards".
 */
@JsonClass(generateAdapter = true)
data class FreeCardsResponse(val cards: List<GeneralCard>)
