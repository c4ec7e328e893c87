package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * A command for the player, given as a "uri".
 */
@JsonClass(generateAdapter = true)
data class PlayerCommandRequest(val uri: String)
