package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The share link, under the key "sharelink".
 */
@JsonClass(generateAdapter = true)
data class ShareLinkResponse(@Json(name = "sharelink") val shareLink: ShareLink)
