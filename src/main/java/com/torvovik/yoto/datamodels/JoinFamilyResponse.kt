package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The answer to a join request, under the key "family".
 */
@JsonClass(generateAdapter = true)
data class JoinFamilyResponse(val family: JoinFamily)
