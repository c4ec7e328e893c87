/*
 * Feature flags; sharingOn is nullable and defaults to false when the key is absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flags(
    @Json(name = "sharingOn") val sharingOn: Boolean? = false,
)
