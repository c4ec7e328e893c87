package com.torvovik.yoto.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a view a rounded-rectangle outline (for its shadow and clipping): corners of radius dp,
 * the rectangle scaled by scaleX/scaleY about the view's centre and moved down by yShift dp.
 */
class RoundedOutlineProvider(
    private val radius: Float,
    private val scaleX: Float,
    private val scaleY: Float,
    private val yShift: Int,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val density = view.resources.displayMetrics.density
        val width = (view.width * scaleX).toInt()
        val height = (view.height * scaleY).toInt()
        val left = (view.width - width) / 2
        val top = (view.height - height) / 2 + (yShift * density).toInt()
        outline.setRoundRect(left, top, left + width, top + height, radius * density)
    }
}
