package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The repeat-all setting sent to a player, under the key "config".
 */
@JsonClass(generateAdapter = true)
data class PlayerRepeatAllRequest(@Json(name = "config") val playerConfig: PlayerRepeatAllConfig)
