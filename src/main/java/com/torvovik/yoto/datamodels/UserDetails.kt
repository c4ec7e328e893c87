/*
 * Moshi model of a user read from _id, email and emailVerified; Serializable, so instances can go
 * through Java serialization.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserDetails(
    @Json(name = "_id")
    val id: String? = "",

    @Json(name = "email")
    val email: String? = "",

    @Json(name = "emailVerified")
    val emailVerified: Boolean? = false
) : Serializable
