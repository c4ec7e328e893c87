package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * Asks to join the player deviceId to a family with its pop code; preferredFamily names the owner type.
 */
@JsonClass(generateAdapter = true)
data class JoinFamilyRequest(val popCode: String, val deviceId: String, val preferredFamily: String)
