/*
 * Wraps one content id for the item lists of group request bodies.
 */
package com.torvovik.yoto.groups.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GroupCardItem(
    val contentId: String,
)
