package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * A card in the download queue, named by its "cardId".
 */
@JsonClass(generateAdapter = true)
data class DownloadingCard(val cardId: String)
