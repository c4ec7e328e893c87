package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The player's settings, sent under the key "device".
 */
@JsonClass(generateAdapter = true)
data class PlayerConfigResponse(@Json(name = "device") val playerSettingsInfo: PlayerSettingsInfo)
