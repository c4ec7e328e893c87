/*
 * Moshi model of a chapter. Every field has a default, so ChapterJsonAdapter can build it from
 * partial JSON.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chapter (
	var display: Display? = null,
	var key: String = "",
	var overlayLabel: String? = "",
	var title: String? = "",
	var duration: Int? = null,
	var fileSize: String? = "",
	var hasStreams: Boolean? = false,
	var tracks: MutableList<Track> = ArrayList())
