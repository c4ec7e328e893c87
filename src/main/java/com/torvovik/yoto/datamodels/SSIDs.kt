/*
 * Pairs a list of SSID entries, empty by default, with a required SSIDDeviceInfo, under the keys
 * "ssids" and "device".
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSIDs(
    @Json(name = "ssids")
    var ssids: List<SSID> = emptyList(),
    @Json(name = "device")
    var device: SSIDDeviceInfo,
)
