/*
 * Moshi-mapped device of a family, holding its id, add time, name, description, online flag,
 * version and whether the user named it.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field has a default, so a missing key falls back to it; for example, an absent version
 * becomes v2.
 */
@JsonClass(generateAdapter = true)
data class DeviceFamilyDevice(
        @Json(name = "deviceId") val deviceId: String = "",
        @Json(name = "addedAt") val addedAt: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "description") val description: String = "",
        @Json(name = "online") val online: Boolean = false,
        @Json(name = "version") val version: String = "v2",
        @Json(name = "hasUserGivenName") val hasUserGivenName: Boolean = false
)
