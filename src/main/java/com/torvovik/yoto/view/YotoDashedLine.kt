/*
 * An image view that always shows the Drawables.dashedLine image, renders through a software
 * layer, and enforces a minimum height of 10 dp converted to whole pixels.
 */
package com.torvovik.yoto.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import res.Drawables

class YotoDashedLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    )
    : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())
        setImageResource(Drawables.dashedLine)
        // Uses the system density to turn 10 dp into pixels, e.g. 10 × 2.625 = 26.25, and adding
        // 0.5 before truncating rounds that to 26.
        val px = 10 * Resources.getSystem().displayMetrics.density
        minimumHeight = (px + 0.5f).toInt()
    }
}
