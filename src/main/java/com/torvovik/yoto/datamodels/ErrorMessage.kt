package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The error code that the server sends under "code".
 */
@JsonClass(generateAdapter = true)
data class ErrorMessage(val code: String)
