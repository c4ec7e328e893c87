/*
 * Body sent to create a group, holding its name, image id and card items.
 */
package com.torvovik.yoto.groups.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateGroupRequestBody(
    val name: String,
    val imageId: String,
    val items: List<GroupCardItem>,
)
