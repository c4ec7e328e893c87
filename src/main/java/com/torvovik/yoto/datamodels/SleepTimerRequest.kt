package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The sleep timer length in seconds.
 */
@JsonClass(generateAdapter = true)
data class SleepTimerRequest(val seconds: Int)
