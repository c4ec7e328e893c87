/*
 * Moshi-serializable metric series made of a name, point pairs, a type and tags.
 */
package com.torvovik.yoto.logging.monitoring

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Series(
    val metric: String,
    val points: List<List<Long>>,
    val type: String,
    val tags: List<String>
)
