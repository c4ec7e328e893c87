package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayIcon(val new: Boolean? = false)
