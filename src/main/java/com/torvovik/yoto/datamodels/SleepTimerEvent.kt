package com.torvovik.yoto.datamodels

import rf.Json
import rf.JsonClass

/**
 * Absent fields give zero seconds and an inactive timer.
 */
@JsonClass(generateAdapter = true)
data class SleepTimerEvent(
    @Json(name = "sleepTimerSeconds")
    var sleepTimerSeconds: Int = 0,
    @Json(name = "sleepTimerActive")
    var sleepTimerActive: Boolean = false,
)
