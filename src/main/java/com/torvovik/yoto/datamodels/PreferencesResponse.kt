package com.torvovik.yoto.datamodels

import rf.Json
import rf.JsonClass

/**
 * A body without "preferences" parses with preferences set to null.
 */
@JsonClass(generateAdapter = true)
data class PreferencesResponse(
    @Json(name = "preferences")
    val preferences: Preferences? = null,
)
