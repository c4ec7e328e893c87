/*
 * Moshi wrapper mapping the JSON user object to userDetails, null when absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "user")
    val userDetails: UserDetails? = null
)
