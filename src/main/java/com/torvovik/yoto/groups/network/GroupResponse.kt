/*
 * A group with its cards and an OffsetDateTime creation time. All fields are non-null, so Moshi's
 * generated adapter rejects JSON missing any of them.
 */
package com.torvovik.yoto.groups.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.torvovik.yoto.datamodels.Card
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
@Keep
data class GroupResponse(
    val id: String,
    val name: String,
    val imageId: String,
    val imageUrl: String,
    val cards: List<Card>,
    val createdAt: OffsetDateTime,
)
