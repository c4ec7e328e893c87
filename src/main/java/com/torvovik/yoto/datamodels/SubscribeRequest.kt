/*
 * Carries the marketingEmail and productEmail flags, both nullable and null by default.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeRequest(
    @Json(name = "marketingEmail")
    val marketingEmail: Boolean? = null,
    @Json(name = "productEmail")
    val productEmail: Boolean? = null,
)
