/*
 * Sleep timer state; an absent key gives 0 seconds and false for sleepTimerActive.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepTimerEvent(
    @Json(name = "sleepTimerSeconds")
    var sleepTimerSeconds: Int = 0,
    @Json(name = "sleepTimerActive")
    var sleepTimerActive: Boolean = false,
)
