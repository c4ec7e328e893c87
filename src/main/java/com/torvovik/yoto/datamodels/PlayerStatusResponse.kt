package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The player's settings, sent under the key "device".
 */
@JsonClass(generateAdapter = true)
data class PlayerStatusResponse(@Json(name = "device") val info: PlayerSettingsInfo)
