package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The server's error body: one "error" object holding its code.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(val error: ErrorMessage)
