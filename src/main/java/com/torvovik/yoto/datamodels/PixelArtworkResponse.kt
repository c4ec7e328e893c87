/*
 * Holds a mutable list of display icons, empty by default.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PixelArtworkResponse(
    var displayIcons: MutableList<PixelDisplayIcon> = ArrayList()
)
