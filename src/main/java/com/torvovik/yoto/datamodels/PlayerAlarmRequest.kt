package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The alarm settings sent to a player, under the key "config".
 */
@JsonClass(generateAdapter = true)
data class PlayerAlarmRequest(@Json(name = "config") val playerConfig: PlayerAlarmConfig)
