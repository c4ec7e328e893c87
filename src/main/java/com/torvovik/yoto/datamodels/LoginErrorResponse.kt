/*
 * Holds a login error code and its optional description, both defaulting to null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginErrorResponse (
    val error: String? = null,
    @Json(name = "error_description")val errorDescription: String? = null,
)
