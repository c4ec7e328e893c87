/*
 * Moshi-mapped family with an id, an optional name, members and devices; every field has a
 * default, so absent keys are allowed.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceFamily(
        @Json(name = "familyId") val familyId: String = "",
        @Json(name = "name") val name: String? = "",
        @Json(name = "members") val members: List<FamilyMember> = emptyList(),
        @Json(name = "devices") val devices: List<DeviceFamilyDevice> = emptyList())
