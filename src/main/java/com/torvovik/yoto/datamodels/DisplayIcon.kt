/*
 * Icon flag whose isNew property maps to the JSON key new, defaulting to false.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayIcon(@Json(name = "new") val isNew: Boolean? = false)
