package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The player's download list, under the key "downloads".
 */
@JsonClass(generateAdapter = true)
data class DownloadsResponse(val downloads: Downloads)
