package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The download state of each card on the player named by deviceId.
 */
@JsonClass(generateAdapter = true)
data class Downloads(val deviceId: String, val cards: List<CardDownloadStatus>)
