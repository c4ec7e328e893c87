/*
 * Same fields as the create body, sent to update a group's name, image and cards.
 */
package com.torvovik.yoto.groups.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UpdateGroupRequestBody(
    val name: String,
    val imageId: String,
    val items: List<GroupCardItem>,
)
