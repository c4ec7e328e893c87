/*
 * Optional start, end and limit values, each null unless supplied.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shuffle(
    val start: Int? = null,
    val end: Int? = null,
    val limit: Int? = null,
)
