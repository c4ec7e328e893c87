/*
 * Holds metadata such as authors, duration, age bounds and languages, decoded from JSON by a
 * Moshi-generated adapter.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so Moshi rejects JSON where any of them is null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MetafieldsDto(
    val authors: List<String>,
    val copyrights: List<String>,
    val duration: Long,
    val minAge: Int,
    val maxAge: Int,
    val accents: List<String>,
    val readBys: List<String>,
    val categories: List<String>,
    val languages: List<String>,
    val abridged: Boolean
)
