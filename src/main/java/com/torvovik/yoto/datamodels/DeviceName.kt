/*
 * Holds one device identifier, stored in JSON under the key deviceid.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceName(@field:Json(name = "deviceid") var deviceid: String)
