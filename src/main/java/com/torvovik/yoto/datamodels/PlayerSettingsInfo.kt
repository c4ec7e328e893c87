/*
 * Describes one player's settings as returned in JSON.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * deviceId, online, status and config are renamed to playerId, isOnline, playerStatus and
 * playerConfig; these four must be present, while the rest default to null.
 */
@JsonClass(generateAdapter = true)
data class PlayerSettingsInfo(
    @Json(name = "deviceId") val playerId: String,
    var name: String? = null,
    val fwVersion: String? = null,
    val popCode: String? = null,
    val releaseChannelId: String? = null,
    val activationPopCode: String? = null,
    val deviceType: String? = null,
    val mac: String? = null,
    @Json(name = "online") val isOnline: Boolean,
    val geoTimezone: String? = null,
    @Json(name = "status") val playerStatus: PlayerStatus,
    @Json(name = "config") val playerConfig: PlayerStatusConfig
)
