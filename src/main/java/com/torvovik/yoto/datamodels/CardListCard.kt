/*
 * Moshi model of one card entry in a list. @Json maps the lower-case JSON keys, and absent
 * optional fields take the declared defaults.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardListCard (
	@Json(name = "cardid")
	val cardId: String,
	val title: String? = "",
	@Json(name = "cardimage")
	val cardImage: String,
	val subtitle: String? = "",
	val description: String? = "",
	val order: String? = "0",
	var cardType: Int? = 2,
	@Json(name = "ishidden")
	val isHidden: Boolean? = false)
