package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The right-button lists, under the key "playerrightbuttonlist".
 */
@JsonClass(generateAdapter = true)
data class RightButtonLists(@Json(name = "playerrightbuttonlist") val playerRightButtonList: List<RightButtonList>)
