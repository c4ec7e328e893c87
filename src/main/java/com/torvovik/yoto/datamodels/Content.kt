package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty object decodes to no chapters, not hidden, and no config
 * or edit settings.
 */
@JsonClass(generateAdapter = true)
data class Content(
        var chapters: MutableList<Chapter> = ArrayList(),
        val hidden: Boolean = false,
        @Json(name = "config")
        val config: CardConfig? = null,
        val editSettings: EditSettings? = null,
        val isUserCreated: Boolean = false) {
    /** Content kept from the listener (hidden): the player screen offers no card actions for it. */
    val isRestricted: Boolean get() = hidden
}
