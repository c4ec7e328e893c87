package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The volume to set on the player.
 */
@JsonClass(generateAdapter = true)
data class VolumeRequest(val volume: Int)
