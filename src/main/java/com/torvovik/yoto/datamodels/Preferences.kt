/*
 * Holds a user's email address and three optional email opt-in flags.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing email becomes an empty string, and a missing flag stays null rather than false.
 */
@JsonClass(generateAdapter = true)
data class Preferences(
    @Json(name = "email") val email: String = "",
    @Json(name = "marketingEmail") val marketingEmail: Boolean? = null,
    @Json(name = "productEmail")val productEmail: Boolean? = null,
    @Json(name = "betaEmail") val betaEmail: Boolean? = null
)
