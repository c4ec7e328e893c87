/*
 * Draws a row of 16 rounded square bars: the first level bars take per-index colours from a
 * resource array, and the rest take one inactive colour. onMeasure and onSizeChanged scale the row
 * to the content width, and setLevel triggers a redraw.
 */
package com.torvovik.yoto.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import res.ArrayRes
import res.Colors
import res.Dimens

class YotoDiscreteSpectrum @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    )
    : View(context, attrs, defStyleAttr) {

    /**
     * Needs an entry for every bar index below level, since bar i reads colours[i] whenever i <
     * level.
     */
    private val colours : IntArray
    private val inactiveColour : Int
    private var level : Int = 8
    private val cornerRadius : Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = Color.CYAN }
    private var barX : Float = 0f
    private var barWidth : Float = 0f
    private var spacing : Float = 0f

    init {

        context.resources.obtainTypedArray(ArrayRes.discreet_spectrum_colours).also {
            colours = IntArray(it.length())
            for (i in 0 until it.length()) {
                colours[i] = it.getColor(i, 0)
            }
        }.also {
            it.recycle()
        }

        cornerRadius = context.resources.getDimensionPixelSize(Dimens.corner_radius).toFloat()
        inactiveColour = context.getColor(Colors.inactiveColour)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for(i in 0..15) {
            // Bar i starts i × (barWidth + spacing) from x 0, and its height equals its width, so
            // each bar is square.
            barX = barWidth * i + i * spacing
            paint.color = if (i < level) colours[i] else inactiveColour
            canvas?.drawRoundRect(barX, 0f, barX + barWidth, barWidth, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldheight)

        val w = width - (paddingLeft + paddingRight).toFloat()
        // Lays the row out on a 284-unit scale, where 16 bars share 224 units and 15 gaps share
        // 60. E.g. 568 px of content gives scale 2, bars of 28 px and gaps of 8 px, and the last
        // bar ends at 15 × 36 + 28 = 568.
        val scale = w / 284f

        barWidth = 224 * scale / 16
        spacing = 60 * scale / 15
        val h = barWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val w = width - (paddingLeft + paddingRight).toFloat()
        // Height is one bar width plus vertical padding, worked out from the width just as
        // onSizeChanged does, so the view wraps the row.
        val h = 224 * (w / 284f) / 16 + paddingTop + paddingBottom
        setMeasuredDimension(width, View.resolveSize(h.toInt(), heightMeasureSpec))
    }

    /**
     * Not clamped: any level of 16 or more lights every bar, and 0 or below lights none.
     */
    fun setLevel(level: Int) {
        this.level = level
        invalidate()
    }
}
