/*
 * Holds one required HTML description string decoded from JSON by Moshi.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MainDescriptionDto(
    val mainHtml: String
)
