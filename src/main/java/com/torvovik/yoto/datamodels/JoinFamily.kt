package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The family that was joined, named by its "familyId".
 */
@JsonClass(generateAdapter = true)
data class JoinFamily(val familyId: String)
