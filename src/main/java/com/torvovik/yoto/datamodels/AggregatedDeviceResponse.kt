/*
 * Response body holding a devices list, empty when the JSON omits devices.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatedDeviceResponse(
    @Json(name = "devices") val devices: MutableList<MyDevice> = mutableListOf(),
)
