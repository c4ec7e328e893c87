/*
 * Holds a group's id, name, image id, image URL and creation time; every field is required.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class GroupDataModel (
    val id: String,
    val name: String,
    val imageId: String,
    val imageUrl: String,
    val createdAt: OffsetDateTime
)
