/*
 * Token response parsed by Moshi from snake_case keys. id_token, access_token, expires_in and
 * token_type are required, while refresh_token and scope default to null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "id_token")
    val idToken: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "scope")
    val scope: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "token_type")
    val tokenType: String,
)
