/*
 * Moshi-mapped pair of an activity name, defaulting to ActivityTagWriter, and a required card id.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
        @Json(name = "activity")
        val activity: String = "ActivityTagWriter",
        @Json(name = "cardId")
        val cardId: String
)
