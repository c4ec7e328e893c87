/*
 * Wraps an optional Preferences under the "preferences" key; it stays null when the key is absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencesResponse(
    @Json(name = "preferences")
    val preferences: Preferences? = null,
)
