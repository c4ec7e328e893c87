/*
 * Shows a track's progress as a Material Slider with elapsed and remaining time labels, moving the
 * slider between position reports by extrapolating from the last one. Callers feed reports through
 * updatePlaybackState, or through setPausedPosition while paused. Both store the data and schedule
 * tick on the main looper. While state is PlayingState, tick reschedules itself every 100 ms; once
 * the extrapolated position reaches the track length, it ends. Times are in milliseconds, the
 * slider's range is 0 to the track length, and while the user drags, ticks leave the slider alone
 * until release reports the chosen position to the SeekChangeListener.
 */
package com.torvovik.yoto.player

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import navigation.ViewUtils
import ui.R

class TrackSeekView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var slider: Slider
    /**
     * Bound to the main looper, so ticks always run on the UI thread whatever thread schedules
     * them.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())
    private val updateIntervalMs: Long = 100L
    /**
     * Track length, last report time and last reported position, all in milliseconds; -1 until the
     * first valid updatePlaybackState.
     */
    private var lengthMs: Long = -1
    private var lastUpdateMs: Long = -1
    private var lastPositionMs: Long = -1
    /**
     * Multiplies the time since the last report when tick extrapolates the position.
     */
    private var playbackRate: Float = 1.0f
    /**
     * Set by setOffsetSeconds and added to every computed position; updatePlaybackState sets it
     * back to 0.
     */
    private var offsetMs: Int = 0
    private var positionOffsetMs: Int = 0
    /**
     * Decides what tick does: it extrapolates in PlayingState, shows a fixed position in
     * PausedState, and does nothing in IdleState and ErrorState.
     */
    private var state: SeekState = SeekState.IdleState
    /**
     * True between the start and end of a touch drag; while set, tick does not move the slider
     * under the user's finger.
     */
    private var dragging: Boolean = false
    /**
     * A paused position to show in place of the reported one; -1 means none.
     */
    private var pendingSeekMs: Float = -1f
    private var pausedAtMs: Long = -1

    private var density: Float = 0f
    private var changeListener: SeekChangeListener? = null

    private val tickRunnable = Runnable { tick() }

    /**
     * Posts one tick 100 ms later; stopTicking removes pending ticks.
     */
    private fun scheduleTick() {
        handler?.postDelayed(tickRunnable, updateIntervalMs)
    }

    private val sliderTouchListener = object : Slider.OnSliderTouchListener {
        @SuppressLint("RestrictedApi")
        override fun onStartTrackingTouch(slider: Slider) {
            dragging = true
            // The thumb grows to 12 dp while dragging and drops back to 4 dp on release.
            slider.thumbRadius = (12 * density).toInt()
        }

        @SuppressLint("RestrictedApi")
        override fun onStopTrackingTouch(slider: Slider) {
            dragging = false
            slider.thumbRadius = (4 * density).toInt()
            // The released value is reported in milliseconds, the unit of the slider's range.
            changeListener?.onSeek(slider.value.toLong())
        }
    }

    private val sliderChangeListener = Slider.OnChangeListener { slider, value, fromUser ->
        if (fromUser) {
            // Only user changes redraw the view here; programmatic changes from tick are left to
            // the slider itself.
            invalidate()
        }
    }

    /**
     * Formats the drag label with ViewUtils.formatDuration on the millisecond value.
     */
    private val labelFormatter = com.google.android.material.slider.LabelFormatter { value ->
        formatLabel(value)
    }

    private lateinit var elapsedTimeView: TextView
    private lateinit var remainingTimeView: TextView

    init {
        // The layout is inflated without a parent and then added as this frame's only child; the
        // three views must exist in it, or the !! throws.
        val view = inflate(context, R.layout.view_track_seek, null)
        addView(view)
        density = context.resources.displayMetrics.density
        slider = view.findViewById<Slider>(R.id.seek_slider)!!
        slider.addOnChangeListener(sliderChangeListener)
        slider.addOnSliderTouchListener(sliderTouchListener)
        slider.setLabelFormatter(labelFormatter)
        elapsedTimeView = view.findViewById(R.id.elapsed_time)!!
        remainingTimeView = view.findViewById(R.id.remaining_time)!!
    }

    private fun formatLabel(value: Float): String {
        return ViewUtils.formatDuration(value.toLong())
    }

    /**
     * The argument is in milliseconds despite its name. Example: 125000 gives 125 s, which shows
     * as "2:05"; an hour or more switches to an hours field, and hours wrap at 24.
     */
    private fun setElapsedTime(seconds: Float) {
        val secs = (seconds / 1000).toInt() % 60
        val mins = ((seconds / 1000).toInt() / 60) % 60
        val hours = (((seconds / 1000).toInt() / 60) / 60) % 24
        if (hours == 0) elapsedTimeView.text = "%2d:%02d".format(mins, secs).trim()
        else elapsedTimeView.text = "%2d:%2d:%02d".format(hours, mins, secs).trim()
    }

    /**
     * Shows length minus position with a leading minus. Example: length 900000 and position 33750
     * leave 866250 ms, or 866 s, which shows as "-14:26".
     */
    private fun updateRemainingTime(seconds: Float, length: Long) {
        val secs = ( (length - seconds ) / 1000).toInt() % 60
        val mins = (( (length - seconds ) / 1000).toInt() / 60) % 60
        val hours = ((( (length - seconds ) / 1000).toInt() / 60) / 60) % 24
        if (hours == 0) remainingTimeView.text = "-%2d:%02d".format(mins, secs).trim()
        else remainingTimeView.text = "-%2d:%2d:%02d".format(hours, mins, secs).trim()
    }

    /**
     * While playing, the position is the last report plus the elapsed time × playbackRate, plus
     * offsetMs, minus positionOffsetMs. Example: a report of 30000 ms made 2.5 s ago at rate 1.5
     * gives 33750, which shows as "0:33".
     */
    private fun tick() {
        when (state) {
            SeekState.PlayingState -> {
                // Extrapolate the reported position forward by the time elapsed
                // since lastUpdateMs, scaled by playbackRate.
                val elapsed = (System.currentTimeMillis() - lastUpdateMs).toFloat()
                val target = lastPositionMs.toFloat() +
                    elapsed * playbackRate +
                    offsetMs.toFloat() -
                    positionOffsetMs.toFloat()
                // Reaching the length sets Idle; the tick scheduled below then finds Idle and the
                // loop ends.
                if (target >= lengthMs) {
                    // Hit the end.
                    reset()
                } else if (!dragging && target > 0 && target < slider.valueTo) {
                    slider.value = target
                    setElapsedTime(target)
                    updateRemainingTime(target, lengthMs)
                }
                scheduleTick()
            }
            // A paused tick shows the position once and does not reschedule itself.
            SeekState.PausedState -> {
                // pendingSeekMs is set by setPausedPosition() and reset to -1
                // in updatePlaybackState. While set, the slider shows it;
                // otherwise it shows the last reported position.
                if (pendingSeekMs > -1 && pendingSeekMs < slider.valueTo) {
                    slider.value = pendingSeekMs
                } else {
                    val target = lastPositionMs.toFloat() +
                        0f +
                        offsetMs.toFloat() -
                        positionOffsetMs.toFloat()
                    if (target >= lengthMs) {
                        reset()
                    } else if (!dragging && target > 0 && target < slider.valueTo) {
                        slider.value = target
                        setElapsedTime(target)
                        updateRemainingTime(target, lengthMs)
                    }
                }
            }
            SeekState.IdleState -> {}
            SeekState.ErrorState -> {}
        }
    }

    fun stopTicking() {
        handler?.removeCallbacks(tickRunnable)
    }

    interface SeekChangeListener {
        fun onSeek(position: Long)
    }

    /**
     * Extrapolation stops; a pending tick then shows the last reported position once through the
     * paused branch.
     */
    fun pause() {
        state = SeekState.PausedState
        pausedAtMs = System.currentTimeMillis()
    }

    /**
     * Ignores reports with a non-positive length or negative times. It shows lastPosition as a
     * pending paused position without touching the stored length and report fields, then schedules
     * one paused tick.
     */
    fun setPausedPosition(length: Long, lastUpdate: Long, lastPosition: Long) {
        if (length <= 0 || lastUpdate < 0 || lastPosition < 0) return
        // A value beyond the new length is moved to 0 first, so the slider value stays within the
        // range set next.
        if (slider.value > length.toFloat()) slider.value = 0F
        slider.valueTo = length.toFloat()
        pendingSeekMs = lastPosition.toFloat()
        setElapsedTime(pendingSeekMs)
        updateRemainingTime(pendingSeekMs, length)
        state = SeekState.PausedState
        scheduleTick()
    }

    fun updatePlaybackState(
        length: Long,
        lastUpdate: Long,
        lastPosition: Long,
        rate: Float,
        playBackState: String,
        onError: (String) -> Unit,
    ) {
        // A negative value or a zero length means the position data is not ready. The existing
        // state and slider are left untouched.
        if (length <= 0 || lastUpdate < 0 || lastPosition < 0) {
            onError("Position data not ready: lengthMS: $length, lastUpdateMS: $lastUpdate, lastUpdatePositionMS: $lastPosition")
            return
        }
        // A position beyond the track length is rejected through onError, and the current state
        // and slider are kept.
        if (lastPosition > length) {
            onError("Invalid position data: lengthMS: $length, lastUpdateMS: $lastUpdate, lastUpdatePositionMS: $lastPosition")
            return
        }
        // The state sits in ErrorState while the fields are replaced, then moves to the state
        // named by playBackState.
        state = SeekState.ErrorState
        if (slider.value > length.toFloat()) slider.value = 0F
        slider.valueTo = length.toFloat()
        lengthMs = length
        lastUpdateMs = lastUpdate
        lastPositionMs = lastPosition
        playbackRate = rate
        // Each new report clears any pending paused position and both offsets, so tick works from
        // this report alone.
        pendingSeekMs = -1f
        offsetMs = 0
        positionOffsetMs = 0
        // Only "playing" and "paused" are recognised, with exact case; any other status makes the
        // view idle.
        state = when (playBackState) {
            "playing" -> SeekState.PlayingState
            "paused" -> SeekState.PausedState
            else -> SeekState.IdleState
        }
        scheduleTick()
    }

    /**
     * Only the state changes: the slider and labels keep their last values, and the next tick does
     * nothing.
     */
    fun reset() {
        state = SeekState.IdleState
    }

    fun setChangeListener(listener: SeekChangeListener) {
        changeListener = listener
    }

    /**
     * Takes a colour resource id and tints the unplayed part of the track with it.
     */
    fun setColour(colour: Int) {
        slider.trackInactiveTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colour))
    }

    /**
     * A null value is ignored. Example: 5 adds 5000 ms to every position from the next tick on.
     */
    fun setOffsetSeconds(seconds: Int?) {
        seconds?.let {
            offsetMs = it * 1000  // Calculate offset in milliseconds
            scheduleTick()
        }
    }

    /**
     * The tick states; ErrorState is held only while updatePlaybackState replaces the stored
     * report.
     */
    sealed class SeekState {
        object PausedState : SeekState()
        object PlayingState : SeekState()
        object IdleState : SeekState()
        object ErrorState : SeekState()
    }
}
