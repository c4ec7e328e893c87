package com.torvovik.yoto.datamodels

import fa.g_2

/**
 * Both fields default to null, so an empty object still builds.
 */
@g_2(generateAdapter = true)
data class AuthErrorResponse(
    val code: String? = null,
    val statusCode: Int? = null
)
