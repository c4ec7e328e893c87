package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The card link request of the first API version, holding one "config" object.
 */
@JsonClass(generateAdapter = true)
data class LinkCardv1Request(val config: Config)
