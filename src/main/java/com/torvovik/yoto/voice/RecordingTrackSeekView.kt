/*
 * Shows a recording's playback position on a Material slider with elapsed and remaining time
 * labels, and reports the user's seeks through ChangeListener. Callers push position snapshots
 * through updatePlaybackState or updatePosition. After that, updatePlayback runs on a main-thread
 * Handler about every 100 ms and works out the current position from the last snapshot, the time
 * since it, the speed and the offset. While the user drags, the isSeeking flag keeps those ticks
 * from moving the thumb, and the value where the thumb is dropped is sent to the listener.
 */
package com.torvovik.yoto.voice

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import ja.NavigationHelper
import sd.R

class RecordingTrackSeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * offsetMs is added to the computed position and baseOffsetMs is subtracted from it;
     * updatePlaybackState sets both back to zero.
     */
    private var offsetMs: Int = 0
    private var baseOffsetMs: Int = 0
    private var changeListener: ChangeListener? = null
    private var isSeeking = false
    /**
     * The handler uses the main looper, so updateRunnable runs on the UI thread, where the slider
     * and labels can be changed.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val updateInterval = 100L

    // Playback state
    private var lengthMs: Long = -1
    private var lastUpdateMs: Long = -1
    private var lastUpdatePositionMs: Long = -1
    private var lastSeekMs: Long = -1
    private var speed: Float = 1.0f
    private var state: PlaybackState = PlaybackState.Idle
    /**
     * A value of -1 means no pending position. updatePosition sets it and updatePlaybackState
     * clears it, and a Paused tick uses it before any computed position.
     */
    private var pendingPositionMs: Float = -1f
    private val updateRunnable = Runnable { updatePlayback() }

    lateinit var slider: Slider
    private lateinit var elapsedText: TextView
    private lateinit var remainingText: TextView

    /**
     * The isSeeking flag set here stops updatePlayback from writing slider.value until the user
     * lifts their finger.
     */
    private val sliderChangeListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
            isSeeking = true
            // Enlarge the thumb while the user drags it
            slider.thumbRadius = (12 * density).toInt()
        }

        override fun onStopTrackingTouch(slider: Slider) {
            isSeeking = false
            slider.thumbRadius = (4 * density).toInt()
            // The slider's range is 0 to the length in milliseconds, so the reported value is a
            // position in milliseconds with its fraction dropped.
            changeListener?.onPositionChanged(slider.value.toLong())
        }
    }

    /**
     * Only user drags redraw here, because programmatic updates come from updatePlayback.
     */
    private val sliderValueChangeListener = Slider.OnChangeListener { _, _, fromUser ->
        if (fromUser) {
            invalidate()
        }
    }

    private val labelFormatter = LabelFormatter { value ->
        NavigationHelper.formatDuration(value.toLong())
    }

    private var density = 0f

    init {
        val trackSeekContainer: View = inflate(context, R.layout.recording_track_seek_view, null)
        this.addView(trackSeekContainer)
        density = context.resources.displayMetrics.density
        slider = trackSeekContainer.findViewById(R.id.slider)
        slider.addOnChangeListener(sliderValueChangeListener)
        slider.addOnSliderTouchListener(sliderChangeListener)
        slider.setLabelFormatter(labelFormatter)
        elapsedText = trackSeekContainer.findViewById(R.id.elapsed_time)
        remainingText = trackSeekContainer.findViewById(R.id.remaining_time)
    }

    sealed class PlaybackState {
        object Preparing : PlaybackState()
        object Playing : PlaybackState()
        object Paused : PlaybackState()
        object Idle : PlaybackState()
    }

    /**
     * For example, a snapshot at 10000 ms, 500 ms of wall time since lastUpdateMs and a speed of 2
     * give a position of 11000 plus offsetMs. Only the Playing branch schedules the next tick, so
     * ticks stop in Paused, Idle and Preparing.
     */
    private fun updatePlayback() {
        when (state) {
            PlaybackState.Playing -> {
                val timeDiff = System.currentTimeMillis() - lastUpdateMs
                val realTimeDiff = timeDiff * speed
                val calculatedPosition = lastUpdatePositionMs + realTimeDiff + offsetMs - baseOffsetMs
                // Once the end is reached the state becomes Idle. The one tick scheduled below
                // still runs, does nothing and does not reschedule.
                if (calculatedPosition >= lengthMs) {
                    resetState()
                } else if (isSeeking.not() && calculatedPosition > 0 && calculatedPosition < slider.valueTo) {
                    slider.value = calculatedPosition
                    setElapsedTime(calculatedPosition)
                    updateRemainingTime(calculatedPosition, lengthMs)
                }
                scheduleUpdate()
            }

            PlaybackState.Paused -> {
                // Only the thumb moves here, because updatePosition already set both labels for
                // this position.
                if (pendingPositionMs > -1 && pendingPositionMs < slider.valueTo) {
                    slider.value = pendingPositionMs
                } else {
                    // No time has passed while paused, so the position is the snapshot plus the
                    // offset.
                    val realTimeDiff = 0f
                    val calculatedPosition =
                        lastUpdatePositionMs + realTimeDiff + offsetMs - baseOffsetMs
                    if (calculatedPosition >= lengthMs) {
                        resetState()
                    } else if (isSeeking.not() && calculatedPosition > 0 && calculatedPosition < slider.valueTo) {
                        slider.value = calculatedPosition
                        setElapsedTime(calculatedPosition)
                        updateRemainingTime(calculatedPosition, lengthMs)
                    }
                }
            }

            PlaybackState.Idle -> {
            }

            PlaybackState.Preparing -> { /* do nothing */
            }
        }
    }

    private fun setElapsedTime(calculatedPosition: Float) {
        // For example, 3725400 ms gives 3725 s, which is hour 1, minute 2 and second 5, shown as
        // "1: 2:05". Hours wrap at 24, and trim removes only the outer padding.
        val seconds = (calculatedPosition / 1000).toInt()
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 3600 % 24
        if (hour == 0) {
            elapsedText.text = "%2d:%02d".format(minute, second).trim()
        } else {
            elapsedText.text = "%2d:%2d:%02d".format(hour, minute, second).trim()
        }
    }

    private fun updateRemainingTime(calculatedPosition: Float, length: Long) {
        // The remaining time is the length minus the position, cut down to whole seconds and then
        // split the same way as the elapsed time.
        val seconds = ((length - calculatedPosition) / 1000).toInt()
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 3600 % 24
        if (hour == 0) {
            remainingText.text = "-%2d:%02d".format(minute, second).trim()
        } else {
            remainingText.text = "-%2d:%2d:%02d".format(hour, minute, second).trim()
        }
    }

    private fun scheduleUpdate() {
        handler?.postDelayed(updateRunnable, updateInterval)
    }

    /**
     * This sets a paused position without storing lengthMs, speed or the snapshot time, so a later
     * tick only moves the thumb to pendingPositionMs.
     */
    fun updatePosition(lengthMS: Long, lastUpdateMS: Long, lastUpdatePositionMS: Long) {
        // A zero length is rejected here, as in updatePlaybackState; lastUpdateMS is only
        // range-checked.
        if (lengthMS <= 0 || lastUpdateMS < 0 || lastUpdatePositionMS < 0) {
            return
        }

        // The value is lowered first so that it stays within the new valueTo, because the Slider
        // needs its value inside its range.
        if (slider.value > lengthMS) {
            slider.value = 0f
        }
        slider.valueTo = lengthMS.toFloat()

        this.pendingPositionMs = lastUpdatePositionMS.toFloat()
        setElapsedTime(pendingPositionMs)
        updateRemainingTime(pendingPositionMs, lengthMS)
        state = PlaybackState.Paused
        scheduleUpdate()
    }

    fun updatePlaybackState(
        lengthMS: Long,
        lastUpdateMS: Long,
        lastUpdatePositionMS: Long,
        playbackSpeed: Float,
        playBackState: String,
        onError: (String) -> Unit
    ) {
        // When data is missing or negative, the error callback runs and all state is left as it
        // was.
        if (lengthMS <= 0 || lastUpdateMS < 0 || lastUpdatePositionMS < 0) {
            onError("Position data not ready: lengthMS: $lengthMS, lastUpdateMS: $lastUpdateMS, lastUpdatePositionMS: $lastUpdatePositionMS")
            return
        }
        if (lastUpdatePositionMS > lengthMS) {
            onError("Invalid position data: lengthMS: $lengthMS, lastUpdateMS: $lastUpdateMS, lastUpdatePositionMS: $lastUpdatePositionMS")
            return
        }

        // Preparing makes any tick that is already posted do nothing while the fields below are
        // being replaced.
        state = PlaybackState.Preparing

        if (slider.value > lengthMS) {
            slider.value = 0f
        }
        slider.valueTo = lengthMS.toFloat()

        // Store state
        this.lengthMs = lengthMS
        this.lastUpdateMs = lastUpdateMS
        this.lastUpdatePositionMs = lastUpdatePositionMS
        this.speed = playbackSpeed
        this.pendingPositionMs = -1f
        offsetMs = 0
        baseOffsetMs = 0
        // Only "playing" and "paused" are recognised; any other string gives Idle, and the next
        // tick then does nothing.
        state = when (playBackState) {
            "playing" -> PlaybackState.Playing
            "paused" -> PlaybackState.Paused
            else -> PlaybackState.Idle
        }

        // Ready to start updates
        scheduleUpdate()
    }

    fun resetState() {
        state = PlaybackState.Idle
    }

    fun setChangeListener(listener: ChangeListener) {
        this.changeListener = listener
    }

    fun setColour(color: Int) {
        slider.trackInactiveTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    fun setOffsetSeconds(offsetSeconds: Int?) {
        if (offsetSeconds != null) {
            // A null argument keeps the current offset. A new offset takes effect on the next
            // tick, for example 5 s shifts the position by 5000 ms.
            offsetMs = offsetSeconds * 1000
            scheduleUpdate()
        }
    }

    interface ChangeListener {
        fun onPositionChanged(position: Long)
    }
}
