/*
 * A titled group of card list entries parsed from JSON. Only cards is required, and lowercase JSON
 * keys such as "grouptitle" map to camel-case properties.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardGroup(
    @Json(name = "grouptitle") val groupTitle : String? = "",
    val cards : MutableList<CardListCard>,
    @Json(name = "isbanner") val isBanner : Boolean = false,
    val order : String? = "0",
    @Json(name = "ishidden") val isHidden : Boolean? =false,
    @Json(name = "isdefault") val isDefault : Boolean? =false,
)
