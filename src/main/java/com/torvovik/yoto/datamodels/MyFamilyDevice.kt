/*
 * Family device as two strings, each empty by default when its JSON key is absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyFamilyDevice(
    @Json(name = "deviceId") val deviceId: String = "",
    @Json(name = "addedAt") val addedAt: String = ""
)
