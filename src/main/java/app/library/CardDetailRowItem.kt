/*
 * Holds one card detail row: an optional track, row type, display texts, duration, icon and a
 * mutable display flag.
 */
package app.library

import com.torvovik.yoto.datamodels.Track

data class CardDetailRowItem(
        val track: Track?,
        val rowType:Int,
        val childHeadingText : String,
        val childNumber: String,
        val childText: String,
        val trackDuration: Int,
        val trackIcon: String?,
        var display: Boolean  = true
)
