/*
 * Family record that Moshi reads from and writes to JSON; each property has a default that is used
 * when its key is absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyFamily(
    @Json(name = "familyId") val familyId: String = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "members") val members: List<FamilyMember> = emptyList(),
    @Json(name = "devices") val devices: List<MyFamilyDevice> = emptyList(),
    @Json(name = "flags") val flags: Flags? = null,
)
