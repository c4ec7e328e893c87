package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The club's cards, under the key "cards".
 */
@JsonClass(generateAdapter = true)
data class ClubCardsResponse(val cards: List<GeneralCard>)
