package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of a settings list; the JSON keys are lower case.
 */
@JsonClass(generateAdapter = true)
data class ListItem(@Json(name = "listitemkey") val listItemKey: String, @Json(name = "displayname") val displayName: String, @Json(name = "settingcontenturl") val settingContentUrl: String, val order: String)
