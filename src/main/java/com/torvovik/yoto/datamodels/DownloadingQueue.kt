/*
 * Holds the list of DownloadingCard entries that the JSON field cards holds.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadingQueue(
    val cards: List<DownloadingCard>
)
