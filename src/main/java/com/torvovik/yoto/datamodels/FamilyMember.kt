/*
 * Family member record; emailAddress maps to the JSON key email, and every field has a default.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyMember(
    @Json(name = "userId") val userId: String = "",
    @Json(name = "email") val emailAddress: String = "",
    @Json(name = "emailVerified") val emailVerified: Boolean = false,
)
