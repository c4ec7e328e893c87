package com.torvovik.yoto.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import design.Colors
import design.Dimens
import design.Drawables
import design.HeaderLayoutIds
import design.Ids
import design.Styleable
import app.library.model.CardPlaybackState

/**
 * Volume slider drawn over a SeekBar on a 16-step scale: filled up to the volume, solid up to
 * maxVolume, dashed beyond it, with a tick at the cap.
 */
class LimitedVolumeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Track boundaries (x coordinates and widths)
    private var trackStart = 0f
    private var trackEnd = 0f
    private var filledWidth = 0f
    private var filledEnd = 0f
    private var splitX = 0f
    private var remainingWidth = 0f

    // Geometry parameters (read from dimension resources)
    private var thumbRadius = 0f
    private var tickHalfLength = 0f

    // Volume state
    private var volume = DEFAULT_STATE
    private var maxVolume = DEFAULT_MAX_VOLUME

    // Paint objects for different drawing elements
    private val activePaint: Paint
    private val inactivePaint: Paint
    private val dashedPaint: Paint
    private val tickPaint: Paint
    private val thumbPaint: Paint

    // UI components
    private lateinit var speakerIcon: AppCompatImageView
    private lateinit var volumeLabel: AppCompatTextView
    private lateinit var volumeSeekBar: AppCompatSeekBar

    // Notified with the current volume when the user stops dragging the seekbar
    private var changeListener: VolumeChangeListener? = null

    init {
        // Active line paint: used for the filled portion of the track
        activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, Colors.primary)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(Dimens.strokeWidth)
            strokeCap = Paint.Cap.ROUND
        }

        // Inactive solid line paint: used for the solid portion from fill to split point
        inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, Colors.inactive)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(Dimens.strokeWidth)
            strokeCap = Paint.Cap.ROUND
        }

        // Dashed line paint: used for the dashed portion after the split point
        dashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, Colors.inactive)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(Dimens.strokeWidth)
            // Dash length, gap length and phase all equal the stroke width.
            pathEffect = DashPathEffect(floatArrayOf(strokeWidth, strokeWidth), strokeWidth)
            strokeWidth = strokeWidth
        }

        // Tick mark paint: For the small vertical line at the split point
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, Colors.tick)
            strokeWidth = context.resources.getDimension(Dimens.tickStrokeWidth)
            strokeCap = Paint.Cap.ROUND
        }

        // Thumb paint: For drawing the circle draggable thumb icon to signify the slider
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, Colors.primary)
        }

        // Inflate the layout that contains speaker icon, label, and seekbar
        val view = View.inflate(context, HeaderLayoutIds.limitedVolume, null)
        // The track is drawn in onDraw, so the inflated children are painted on top of it.
        addView(view)
        // FrameLayout skips onDraw by default; without this the track is never drawn.
        setWillNotDraw(false)

        // Initialize UI elements from the inflated view
        speakerIcon = view.findViewById<AppCompatImageView>(Ids.speakerIcon)!!
        volumeLabel = view.findViewById<AppCompatTextView>(Ids.volumeLabel)!!

        // Read thumb radius and tick half length from dimension resources
        thumbRadius = context.resources.getDimensionPixelSize(Dimens.thumbRadius).toFloat()
        tickHalfLength = context.resources.getDimensionPixelSize(Dimens.tickHalfLength).toFloat()

        volumeSeekBar = view.findViewById<AppCompatSeekBar>(Ids.limitedVolumeSeekbar)!!
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // Scales progress to 0..16 steps, truncating: 50 gives 16 / 2 = 8, 99 gives 15.84
                // → 15 and 100 gives 16. At 0, float division gives 100 / 0 = Infinity and 16 /
                // Infinity = 0, so nothing throws.
                val newAdjustedVolume = (16f / (100f / i)).toInt()
                // Values above maxVolume are dropped, so volume stays at its last allowed value
                // while the icon still follows the raw value.
                if (newAdjustedVolume <= maxVolume) setVolume(newAdjustedVolume)
                setVolumeImageResource(newAdjustedVolume)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The listener gets the volume only on release, not on every drag step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //Send the change event to the handler
                changeListener?.onVolumeChanged(volume)
            }
        }

        volumeSeekBar.setOnSeekBarChangeListener(listener)

        // Retrieve custom attributes provided in the XML layout (if any)
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                Styleable.LimitedVolumeView,
                0, 0
        )
        // The finally block recycles the TypedArray even if an attribute lookup throws.
        try {
            // Override colors if defined in the attributes
            activePaint.color = attributes.getColor(
                    Styleable.activeColor,
                    activePaint.color
            )
            inactivePaint.color = attributes.getColor(
                    Styleable.inactiveColor,
                    inactivePaint.color
            )
            dashedPaint.color = attributes.getColor(
                    Styleable.dashedColor,
                    dashedPaint.color
            )
            tickPaint.color = attributes.getColor(
                    Styleable.tickColor,
                    tickPaint.color
            )
            thumbPaint.color = attributes.getColor(
                    Styleable.thumbColor,
                    thumbPaint.color
            )
            // Set label color and icon tint from attributes
            val labelColor = attributes.getColor(
                    Styleable.labelColor,
                    Color.parseColor("#003c1f")
            )
            volumeLabel.setTextColor(labelColor)
            speakerIcon.setColorFilter(labelColor)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Updates the boundaries of the track based on margins and padding of the SeekBar.
     * Also calculates positions of:
     *  - filled track (active region),
     *  - solid inactive track,
     *  - and the split point that divides solid vs dashed track segments.
     */
    private fun updateLayout() {
        // Get layout parameters of the SeekBar
        val params = volumeSeekBar
                .layoutParams as ViewGroup.MarginLayoutParams
        // Calculate the usable track area (taking padding and margins into account)

        trackEnd = width.toFloat() - ((volumeSeekBar
                .layoutParams as ViewGroup.MarginLayoutParams).rightMargin + this.volumeSeekBar.paddingRight)
        trackStart = (params.leftMargin + this.volumeSeekBar.paddingLeft).toFloat()

        // The filled track width proportional to current volume (track spans 16 steps)
        filledWidth = (trackEnd - trackStart) / 16f * volume
        filledEnd = filledWidth + trackStart
        // The remaining width (from current volume to max volume)
        remainingWidth = (trackEnd - trackStart) / 16f * (maxVolume - this.volume!!)
        // The x coordinate where solid line transitions to dashed line
        splitX = filledEnd + remainingWidth
        // Update volume label text accordingly
        volumeLabel.text = this.volume.toString()

        // Request redraw of the view with updated positions and colors
        invalidate()
    }

    /**
     * Updates the speaker icon depending on whether volume is zero or not.
     */
    private fun setVolumeImageResource(i: Int) {
        // Only a volume of exactly 0 shows the speaker-off icon.
        speakerIcon.setImageResource(if (i == 0) Drawables.speakerOff else Drawables.speakerOn)
    }

    /**
     * Core drawing logic for the custom volume control.
     *
     * Draws in three segments:
     *  - a filled (active) line segment from trackStart to trackStart + filledWidth,
     *  - a solid inactive line segment from filledEnd to splitX,
     *  - a dashed line segment from splitX to trackEnd.
     * Also draws a small tick mark at splitX (if max volume is below 16)
     * and a thumb circle at the end of the active portion.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //============================================
        // Draw filled (active) line segment
        //============================================;
        canvas?.drawLine(
                trackStart,
                (height / 2.0f),
                filledWidth + trackStart,
                (height / 2.0f),
                activePaint
        )

        //============================================
        // Draw solid inactive line segment (the lighter gray line)
        //============================================;
        canvas?.drawLine(
                filledEnd,
                (height / 2.0f),
                splitX,
                (height / 2.0f),
                inactivePaint
        )

        //============================================
        // Draw the dashed line segment
        //============================================;
        canvas?.drawLine(
                splitX,
                (height / 2.0f),
                trackEnd,
                (height / 2.0f),
                dashedPaint
        )

        //============================================
        // Draw a small tick mark at the split position (if max volume cap is active)
        //============================================;
        if (maxVolume < 16) {
            // The tick extends tickHalfLength / 2 on each side, so its total length is
            // tickHalfLength. height / 2 is integer division, so for odd heights the tick is
            // centred half a pixel above the track line.
            canvas?.drawLine(
                    splitX, (height / 2 - tickHalfLength / 2), splitX,
                    (height / 2 + tickHalfLength / 2), tickPaint
            )
        }
        //============================================
        // Draw the thumb indicator at the end of the filled portion
        //============================================;
        canvas?.drawCircle(
                trackStart + filledWidth, (height / 2.0f),
                thumbRadius, thumbPaint
        )
    }

    /**
     * Called when the view is resized (e.g., when dimensions are determined).
     * Recalculates the layout dimensions and positions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // All track positions are derived from width, so they must be recomputed whenever the size
        // changes.
        updateLayout()
    }

    /**
     * Sets the listener that receives the volume chosen by the user.
     */
    fun setChangeListener(listener: VolumeChangeListener) {
        changeListener = listener
    }

    /**
     * Sets the maximum allowable volume.
     * If the current volume exceeds the new maximum, it is clipped.
     * Also triggers recalculation of layout boundaries.
     */
    fun setMaxVolume(max: Int) {
        maxVolume = max
        // Clipping before updateLayout keeps the solid segment from running backwards; a negative
        // max is not checked.
        if (volume!! > maxVolume) {
            setVolume(max)
        }
        updateLayout()
    }

    /**
     * Adjusts the color palette of the client based on the passed context
     *
     * @param volumeBarMode
     */
    fun setMode(volumeBarMode: CardPlaybackState) {
        // textColor holds a color resource id, not a color value. SleepCardPlaying never reassigns
        // it, so the label and icon use white in that state.
        var textColor = android.R.color.white
        var filterColor = 0
        when (volumeBarMode) {
            CardPlaybackState.CardNotPlaying, CardPlaybackState.CardViewing -> {
                activePaint.color = ContextCompat.getColor(context, Colors.primary)
                inactivePaint.color = ContextCompat.getColor(context, Colors.muted)
                dashedPaint.color = ContextCompat.getColor(context, Colors.muted)
                tickPaint.color = ContextCompat.getColor(context, Colors.tick)
                thumbPaint.color = ContextCompat.getColor(context, Colors.primary)
                textColor = Colors.tick
                volumeLabel.setTextColor(ContextCompat.getColor(context, textColor))
                filterColor = ContextCompat.getColor(context, textColor)
            }

            CardPlaybackState.CardPlaying -> {
                activePaint.color = ContextCompat.getColor(context, Colors.playing)
                inactivePaint.color = ContextCompat.getColor(context, Colors.playingAccent)
                dashedPaint.color = ContextCompat.getColor(context, Colors.accent)
                tickPaint.color = ContextCompat.getColor(context, android.R.color.white)
                thumbPaint.color = ContextCompat.getColor(context, Colors.playing)
                textColor = Colors.textPlaying
                volumeLabel.setTextColor(ContextCompat.getColor(context, textColor))
                filterColor = ContextCompat.getColor(context, textColor)
            }

            CardPlaybackState.SleepCardPlaying -> {
                activePaint.color = ContextCompat.getColor(context, android.R.color.white)
                inactivePaint.color = ContextCompat.getColor(context, Colors.playingAccent)
                dashedPaint.color = ContextCompat.getColor(context, Colors.playingAccent)
                tickPaint.color = ContextCompat.getColor(context, android.R.color.white)
                thumbPaint.color = ContextCompat.getColor(context, android.R.color.white)
                volumeLabel.setTextColor(ContextCompat.getColor(context, textColor))
                filterColor = ContextCompat.getColor(context, textColor)
            }

            else -> {
                // Other states leave every color unchanged and skip the redraw.
                return
            }
        }
        speakerIcon.setColorFilter(filterColor)
        invalidate()
    }

    /**
     * Sets the current volume.
     * Note that actual range limits (0 to 16) should be enforced as needed.
     */
    fun setVolume(volume: Int) {
        // Not clamped: callers must keep the value within 0..maxVolume, otherwise the filled
        // segment passes splitX or remainingWidth turns negative.
        this.volume = volume
        updateLayout()
        setVolumeImageResource(volume)
    }

    // Volume change listener interface to notify about state changes
    fun interface VolumeChangeListener {
        /**
         * Delivers a newVolume value which should be used to update the player volume
         *
         * @param newVolume
         */
        fun onVolumeChanged(newVolume: Int)
    }

    companion object {
        // Default maximum and current volume values
        private const val DEFAULT_MAX_VOLUME = 16
        /**
         * A max of 16 matches the 16-step scale in updateLayout and the "no cap" check in onDraw.
         */
        private const val DEFAULT_STATE = 8
    }
}
