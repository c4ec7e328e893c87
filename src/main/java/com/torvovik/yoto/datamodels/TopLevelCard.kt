/*
 * Links a GeneralCard to its cardId, with lastPlayedAt and createdAt as OffsetDateTime; deviceId
 * and familyId are null unless given.
 */
package com.torvovik.yoto.datamodels

import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopLevelCard(
    val cardId: String,
    val deviceId: String? = null,
    val familyId: String? = null,
    val card: GeneralCard,
    val lastPlayedAt: OffsetDateTime,
    val createdAt: OffsetDateTime?,
    val shareType: String? = "",
)
