package com.torvovik.yoto.implementation.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Model class for a geolocation API response
 */
@Keep
@JsonClass(generateAdapter = true)
data class GeolocationResponse(
    val geo: Geo
)
