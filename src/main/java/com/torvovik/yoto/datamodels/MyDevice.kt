/*
 * Device record for Moshi's generated adapter; absent keys take these defaults, including
 * deviceType "v2", but an explicit JSON null is rejected because no property is nullable.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyDevice(
    @Json(name = "deviceId")
    var deviceId: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "description")
    var description: String = "",
    @Json(name = "deviceType")
    var deviceType: String = "v2",
    @Json(name = "online")
    var online: Boolean = false,
    @Json(name = "releaseChannel")
    var releaseChannel: String = "",
    @Json(name = "hasUserGivenName")
    var hasUserGivenName: Boolean = false
)
