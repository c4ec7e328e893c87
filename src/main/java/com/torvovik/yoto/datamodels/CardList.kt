/*
 * Moshi model of a list with an id, an optional title and card groups, read from lower-case JSON
 * keys.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardList (
	@Json(name = "listid")
	val listId: String,
	val title: String? = "",
	@Json(name = "cardgroups")
	val cardGroups: List<CardGroup>)
