package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The user's cards, under the key "cards".
 */
@JsonClass(generateAdapter = true)
data class CardsResponse(val cards: List<TopLevelCard>)
