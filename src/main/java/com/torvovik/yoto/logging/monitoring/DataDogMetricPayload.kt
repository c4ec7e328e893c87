/*
 * Moshi-serializable payload that wraps a list of metric Series objects.
 */
package com.torvovik.yoto.logging.monitoring

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DataDogMetricPayload(
    val series: List<Series>
)
