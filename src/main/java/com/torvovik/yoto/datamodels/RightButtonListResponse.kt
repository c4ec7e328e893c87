package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The body of the right-button answer, under the key "data".
 */
@JsonClass(generateAdapter = true)
data class RightButtonListResponse(val data: RightButtonLists)
