package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The sharing policies, under the key "sharingpolicy".
 */
@JsonClass(generateAdapter = true)
data class SharingPolicies(@Json(name = "sharingpolicy") val sharingPolicies: List<SharingPolicy>)
