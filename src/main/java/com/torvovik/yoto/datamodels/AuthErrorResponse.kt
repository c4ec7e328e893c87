/*
 * Carries an optional error code and status code, both defaulting to null.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthErrorResponse(
    val code: String? = null,
    val statusCode: Int? = null
)
