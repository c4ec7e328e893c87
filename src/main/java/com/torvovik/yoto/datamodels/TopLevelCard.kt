package com.torvovik.yoto.datamodels

import cp.ActionCallback
import rf.JsonClass

/**
 * cardId, card and lastPlayedAt are non-null without defaults, so each must be present.
 */
@JsonClass(generateAdapter = true)
data class TopLevelCard(
    val cardId: String,
    val deviceId: String? = null,
    val familyId: String? = null,
    val card: GeneralCard,
    val lastPlayedAt: ActionCallback,
    val createdAt: ActionCallback?,
    val shareType: String? = "",
)
