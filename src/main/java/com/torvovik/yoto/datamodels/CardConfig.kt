package com.torvovik.yoto.datamodels

import rf.JsonClass

/**
 * Absent keys take these defaults. An explicit JSON null overrides them.
 */
@JsonClass(generateAdapter = true)
data class CardConfig(
    val autoadvance : String? = "",
    val onlineOnly: Boolean = false,
    val resumeTimeout: Int? = null,
    val shuffle : MutableList<Shuffle>? = mutableListOf(),
)
