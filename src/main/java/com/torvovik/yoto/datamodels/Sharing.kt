/*
 * Link details plus share counters; shareCount and shareLimit default to 0.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sharing(
    val linkCreatedAt: String?,
    val linkUrl: String?,
    val shareCount: Int? = 0,
    val shareLimit: Int? = 0,
)
