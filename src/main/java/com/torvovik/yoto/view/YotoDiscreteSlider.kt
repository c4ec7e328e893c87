/*
 * A compound control that lets the user pick a whole level through a seek bar or plus and minus
 * buttons, and shows the level as a number and in a YotoDiscreteSpectrum. The buttons step on tap
 * or repeat while held, and keep the level within 0 to 16. Every input path goes through
 * setSliderLevel, which keeps the level, spectrum, label and seek bar in step. The listener is
 * notified separately: on seek bar release, after each accepted tap, and once when a hold ends. A
 * one-shot pre-draw pass sizes the seek bar, the inner layout and this view from the spectrum's
 * measured height.
 */
package com.torvovik.yoto.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import res.Dimens
import res.HeaderLayoutIds
import res.Ids
import res.Styleable

@SuppressLint("AppCompatCustomView")
class YotoDiscreteSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

)
    : FrameLayout(context, attrs, defStyleAttr) {

    interface LevelChangeListener {
        fun onLevelChanged(level: Int)
    }

    /**
     * Stays null until setChangeListener is called, and while it is null every notification is
     * skipped; a new listener replaces the old one.
     */
    private var listener: LevelChangeListener? = null

    /**
     * The buttons keep this within 0..16, but setLevel and the level attribute store whatever
     * value they are given.
     */
    private var level : Int = 8
    private lateinit var seekBar : AppCompatSeekBar
    private lateinit var sliderLayout : RelativeLayout
    private lateinit var header : RelativeLayout
    private lateinit var titleLabel : AppCompatTextView
    private lateinit var valueLabel : AppCompatTextView
    lateinit var spectrum: YotoDiscreteSpectrum
        private set

    /**
     * Kept in a field so that adjustHeights can unregister this same instance after it has run.
     */
    private lateinit var preDrawListener : ViewTreeObserver.OnPreDrawListener

    /**
     * Holds the elapsedRealtime of the last tap that was acted on. Starting at 0 lets the first
     * tap through, because that clock counts from boot.
     */
    private var lastActionTime = 0L
    private var throttleDelay = 0L

    init {
        val view = inflate(context, HeaderLayoutIds.discreetSlider, null)
        addView(view)

        sliderLayout = view.findViewById<RelativeLayout>(Ids.discreet_slider_layout)!!
        header = view.findViewById<RelativeLayout>(Ids.header)!!

        var increaseButton: AppCompatImageButton = view.findViewById<AppCompatImageButton>(Ids.increaseButton)!!
        increaseButton.setOnClickListener(::onIncreaseClicked)
        // A long press takes over with repeat stepping; the button itself is passed so the repeat
        // loop can poll its pressed state.
        increaseButton.setOnLongClickListener { b: View -> onIncreaseLongPressed(increaseButton, b) }

        var decreaseButton: AppCompatImageButton = view.findViewById<AppCompatImageButton>(Ids.decreaseButton)!!
        decreaseButton.setOnClickListener(::onDecreaseClicked)
        decreaseButton.setOnLongClickListener { b: View -> onDecreaseLongPressed(decreaseButton, b) }

        seekBar = view.findViewById<AppCompatSeekBar>(Ids.discreet_slider_seekbar)!!.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seek: SeekBar?, value: Int, fromUser: Boolean) {
                    // Turns progress into a level as value × 16 / 100, e.g. 50 gives 8.0 and 99
                    // gives 15.84, which setSliderLevel truncates to 15; 0 gives 16 / infinity =
                    // 0. Progress set from code is ignored, so setSliderLevel does not re-enter.
                    if (fromUser) setSliderLevel(16f / (100f / value))
                }

                override fun onStartTrackingTouch(seek: SeekBar?) {
                    // NO-OP
                }

                override fun onStopTrackingTouch(seek: SeekBar?) {
                    // A drag notifies the listener only once, when the finger lifts, not at each
                    // intermediate step.
                    listener?.onLevelChanged(level)
                }
            })
        }

        spectrum = view.findViewById<YotoDiscreteSpectrum>(Ids.discreet_spectrum)!!
        titleLabel = view.findViewById<AppCompatTextView>(Ids.discreet_slider_label)!!
        valueLabel = view.findViewById<AppCompatTextView>(Ids.discreet_slider_value_label)!!
        // Shows the default level until the attribute is read; setSliderLevel below overwrites
        // this text.
        valueLabel.text = level.toString()

        // Set heights on the next pre-draw pass
        preDrawListener = ViewTreeObserver.OnPreDrawListener { updateHeightsOnPreDraw() }
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // The initializer still reads the constructor's attrs, because the new local only shadows
        // it afterwards. titleLabel must already be bound here, since setTitle uses it.
        var attrs = context.theme.obtainStyledAttributes(attrs, Styleable.YotoDiscreteSlider,0, 0)
        try {
            setTitle(attrs.getString(Styleable.YotoDiscreteSlider_title) ?: "")
            level = attrs.getInt(Styleable.YotoDiscreteSlider_level, 8)
        } finally {
            attrs.recycle()
        }

        // Pushes the attribute level (or the default 8) to the spectrum, label and seek bar, so it
        // must run after all the views are bound.
        setSliderLevel(level)

        // runThrottled replaces this value with its own delay on every tap, before the comparison
        // is made.
        throttleDelay = 600L
    }

    private fun onIncreaseClicked(v: View) {
        // A tap less than 300 ms after the last accepted one is dropped. At 16 the tap is still
        // accepted and resets the timer, but it changes nothing and notifies nobody.
        runThrottled(300L) {
            if (level < 16) {
                ++level
                setSliderLevel(level)
                listener?.onLevelChanged(level)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onIncreaseLongPressed(v: AppCompatImageButton, b: View): Boolean {
        val h = Handler(Looper.getMainLooper())
        val action = object : Runnable {
            override fun run() {
                // Clears any pending copy of this runnable, so only one repeat is ever queued.
                h.removeCallbacks(this)
                if(v.isPressed) {
                    if (level < 16) {
                        ++level
                        setSliderLevel(level)
                        h.postDelayed(this, 100L)
                    } else {
                        listener?.onLevelChanged(level)
                    }
                } else {
                    listener?.onLevelChanged(level)
                }
            }
        }
        h.postDelayed(action, 0L)
        return true
    }

    private fun onDecreaseClicked(v: View) {
        runThrottled(300L) {
            if (level > 0) {
                --level
                setSliderLevel(level)
                listener?.onLevelChanged(level)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onDecreaseLongPressed(v: AppCompatImageButton, b: View): Boolean {
        val h = Handler(Looper.getMainLooper())
        val action = object : Runnable {
            override fun run() {
                h.removeCallbacks(this)
                if(v.isPressed) {
                    if (level > 0) {
                        --level
                        setSliderLevel(level)
                        h.postDelayed(this, 100L)
                    } else {
                        listener?.onLevelChanged(level)
                    }
                } else {
                    listener?.onLevelChanged(level)
                }
            }
        }
        h.postDelayed(action, 0L)
        return true
    }

    private fun updateHeightsOnPreDraw(): Boolean {
        // Returning true lets the current draw go ahead.
        return adjustHeights()
    }

    /**
     * Stores the delay, then runs action only if at least that many milliseconds have passed since
     * the last run. The clock resets only when action runs: with taps 200 and 350 ms after an
     * accepted one, the first is dropped and the second runs.
     */
    private fun runThrottled(delay: Long, action: () -> Unit) {
        throttleDelay = delay
        if (SystemClock.elapsedRealtime() - this.lastActionTime < throttleDelay) return
        action()
        lastActionTime = SystemClock.elapsedRealtime()
    }

    private fun adjustHeights(): Boolean {
        println("-->> setHeights()")
        // By pre-draw the spectrum has been measured, so its height (one bar width plus its
        // padding) drives every height set below.
        val h = spectrum.measuredHeight

        // set the seekbar height to the spectrum height
        seekBar.layoutParams?.let {
            it.height = h
            seekBar.layoutParams = it
        }

        seekBar.layoutParams = seekBar.layoutParams.also {
            it.height = h
        }

        // Adds the spectrum height, header_height and this view's vertical padding, e.g. 40 + 56 +
        // 16 = 112 px, and applies the total to both the inner layout and this view.
        val totalHeight = h + context.resources.getDimensionPixelSize(Dimens.header_height) +
                (this@YotoDiscreteSlider.paddingTop + this@YotoDiscreteSlider.paddingBottom)

        // set the height of the slider
        sliderLayout.layoutParams = sliderLayout.layoutParams.also {
            it.height = totalHeight
        }

        // set the height of this view
        layoutParams = layoutParams.also {
            it.height = totalHeight
        }

        // Unregistering is posted instead of done inside the callback, so it happens after the
        // current pre-draw dispatch.
        this.post {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun setSliderLevel(number: Number) {
        level = number.toInt()
        spectrum.setLevel(level)
        valueLabel.text = "$level"
        if ((16f / (100f / seekBar.progress)).toInt() != level) seekBar.progress = level * 100 / 16
    }

    fun setChangeListener(listener: LevelChangeListener) { this.listener = listener }

    /**
     * Changes the level from code and updates the display without notifying the listener.
     */
    fun setLevel(level: Int) { setSliderLevel(level) }

    /**
     * Expects a colour resource id, not a colour value, and applies it to both labels.
     */
    fun setTextColour(@ColorRes id: Int) {
        this.titleLabel.setTextColor(ContextCompat.getColor(this.context, id))
        this.valueLabel.setTextColor(ContextCompat.getColor(this.context, id))
    }

    fun setTitle(title: String) { titleLabel.text = title }

}
