/*
 * Builds one list row that shows a recording's title, date and duration and, when expanded, a
 * controls bar for playing it through the shared AudioPlayer. bind fills the row and installs its
 * listeners, then calls showControls or hideControls depending on the recording's isExpanded flag.
 * The player's saved position links a row to playback: the play handler stores this row's
 * position, and updatePlayControls and hideControls compare it with bindingAdapterPosition. Every
 * seek or button press ends in updatePlaybackPosition, which moves the seek view and then swaps
 * the play and pause buttons.
 */
package app.recordings

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.databinding2.PlayerBinding
import app.voice.AudioPlayer
import app.voice.R
import com.torvovik.yoto.player.TrackSeekView
import navigation.ViewUtils
import recording.Recording
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A player row. Binding an expanded recording starts its playback. Binding a collapsed one
 * releases the player if that row last started playback.
 */
class PlayableRecordingViewHolder(
    private val context: Context,
    val binding: PlayerBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val logger: Logger2,
    private val recordingPlayerService: AudioPlayer,
    private val analytics: AnalyticsTracker,
    private val recordingCallBack: RecordingsListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows nextButton by default. Only when the player is playing and its saved position equals
     * this row's adapter position does forwardButton show instead, so rows other than the playing
     * one keep their play button.
     */
    private fun updatePlayControls() {
        binding.nextButton.visibility = View.VISIBLE
        binding.forwardButton.visibility = View.GONE
        recordingPlayerService.getPlayer()?.let { player ->
            if (player.isPlaying) {
                recordingPlayerService.getSavedPosition()?.let { index ->
                    if (index == bindingAdapterPosition) {
                        binding.nextButton.visibility = View.GONE
                        binding.forwardButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * When playing, the seek view gets the duration, the current clock time, the position and a
     * rate of 1 so it can advance by itself; otherwise it is frozen at the position, with a
     * duration of 0 if there is no player.
     */
    private fun updatePlaybackPosition(position: Long) {
        val duration = recordingPlayerService.getPlayer()?.duration?.toLong()
        if (recordingPlayerService.getPlayer()?.isPlaying == true) {
            duration?.let {
                binding.seekView.updatePlaybackState(
                    it,
                    System.currentTimeMillis(),
                    position,
                    1f,
                    "playing"
                ) { }
            }
        } else {
            binding.seekView.setPausedPosition(duration ?: 0L, System.currentTimeMillis(), position)
        }
        updatePlayControls()
    }

    /**
     * Shrinks the view to 90% on ACTION_DOWN; any other action, such as up or cancel, restores
     * full size.
     */
    private fun applyTouchScale(event: MotionEvent, view: View) {
        val scale = if (event.action == MotionEvent.ACTION_DOWN) {
            0.9f
        } else {
            1f
        }
        view.scaleX = scale
        view.scaleY = scale
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(recording: Recording): String {
        // dateModified is multiplied by 1000 before Date, so it is read as seconds and turned into
        // milliseconds.
        val date = Date(recording.dateModified * 1000L)
        val dateFormat = SimpleDateFormat("d MMM yyyy h:mm aa")
        // With the 24-hour setting the pattern is replaced by "HH:mm", so the day, month and year
        // are not shown at all.
        if (DateFormat.is24HourFormat(context)) {
            dateFormat.applyPattern("HH:mm")
        }
        return dateFormat.format(date)
    }

    private fun formatDuration(recording: Recording): String {
        // A duration of -1 and any failure while formatting both give the same placeholder.
        return if (recording.duration == -1) {
            "-- : --"
        } else try {
            val timeFormatter = DecimalFormat("00")
            // Duration is in milliseconds. Example: 3725000 gives 3725 seconds, so hours 1,
            // minutes 2 and sec "05", producing "1:2:05"; only the seconds are padded to two
            // digits.
            val seconds = recording.duration / 1000
            val hours = seconds / 3600 % 24
            val sec = timeFormatter.format(seconds % 60)
            val min = seconds / 60 % 60
            if (hours > 0) "$hours:$min:$sec" else "$min:$sec"
        } catch (exception: Exception) {
            logger.logException("RecorderViewModel", exception)
            "-- : --"
        }
    }

    private fun hideControls() {
        // The player service is the one the adapter gives every row, so only the row that last
        // started playback releases it; binding any other collapsed row leaves that playback alone.
        if (recordingPlayerService.getSavedPosition() == bindingAdapterPosition) recordingPlayerService.release()
        binding.seekView.reset()
        updatePlayControls()
        binding.trackTitleText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        // Measuring at the current exact width with an unspecified height gives the bar's natural
        // height, which is where the collapse animation starts.
        binding.controlsBar.measure(
            View.MeasureSpec.makeMeasureSpec(binding.controlsBar.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        ViewUtils.hide(binding.controlsBar)
        binding.controlsBar.animate().alpha(0.0F).start()
        // Animates the bar's layout height down to 0 over 150 ms, writing the layout params back
        // on each frame so the new height is applied.
        ValueAnimator.ofInt(binding.controlsBar.measuredHeight, 0).apply {
            addUpdateListener { valueAnimator ->
                binding.controlsBar.layoutParams.apply {
                    height = valueAnimator.animatedValue as Int
                    binding.controlsBar.layoutParams = this
                }
            }
            duration = 150
        }.start()
    }

    private fun showControls(recording: Recording) {
        // A missing uri falls back to Uri.EMPTY; the callback resets the seek view to position 0.
        recordingPlayerService.playWithCallback(context, recording.uri ?: Uri.EMPTY) {
            updatePlaybackPosition(0L)
        }
        binding.trackTitleText.setTextColor(ContextCompat.getColor(context, R.color.text_accent))
        binding.controlsBar.measure(
            View.MeasureSpec.makeMeasureSpec(binding.controlsBar.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        ViewUtils.show(binding.controlsBar)
        binding.controlsBar.animate().alpha(1.0f).start()
        // Grows the bar from 0 to its measured natural height over 250 ms, the reverse of
        // hideControls.
        ValueAnimator.ofInt(0, binding.controlsBar.measuredHeight).apply {
            addUpdateListener { valueAnimator ->
                binding.controlsBar.layoutParams.apply {
                    height = valueAnimator.animatedValue as Int
                    binding.controlsBar.layoutParams = this
                }
            }
            duration = 250
        }.start()
    }

    @SuppressLint("SimpleDateFormat", "ClickableViewAccessibility")
    fun bind(recording: Recording, position: Int) {
        binding.apply {
            // Rows are reused, so every bind resets both buttons and replaces all listeners; each
            // new listener captures this bind's recording and position.
            lifecycleOwner = this@PlayableRecordingViewHolder.lifecycleOwner
            nextButton.visibility = View.VISIBLE
            forwardButton.visibility = View.GONE
            // Names ending in ".m" are shown without that suffix
            trackTitleText.text = recording.name.let {
                // The check ignores case and cuts at the last ".m", so "Memo.M" becomes "Memo".
                if (it.endsWith(".m", true)) it.substring(
                    0,
                    it.lastIndexOf(".m", ignoreCase = true)
                ) else it
            }
            currentTimeText.text = formatDate(recording)
            durationText.text = formatDuration(recording)
            executePendingBindings()

            rewindButton.setOnClickListener { recordingCallBack.onRecordingRemoved(recording) }
            skipButton.setOnClickListener { recordingCallBack.onRecordingSelected(recording) }
            nextButton.setOnClickListener { button ->
                recordingCallBack.onSelectionCleared()
                button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                // Storing this row's position is what lets updatePlayControls show the pause
                // button here, and lets hideControls release the player when this row collapses.
                recordingPlayerService.setSavedPosition(position)
                recordingPlayerService.play(context, recording.uri ?: Uri.EMPTY)
                logger.log("RecorderViewModel", "Play recording")
                analytics.logEvent("PlayRecording", listOf())
                updatePlaybackPosition(recordingPlayerService.getPlayer()?.currentPosition?.toLong() ?: 0L)
            }
            forwardButton.setOnClickListener { button ->
                button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                recordingPlayerService.pause()
                logger.log("RecorderViewModel", "Pause recording")
                analytics.logEvent("PauseRecording", listOf())
                updatePlaybackPosition(recordingPlayerService.getPlayer()?.currentPosition?.toLong() ?: 0L)
            }
            playPauseButton.setOnClickListener { button ->
                button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                // Jumps forward 15 seconds, capped at the duration. Example: at 50000 ms of 60000,
                // the sum 65000 is cut back to 60000.
                recordingPlayerService.getPlayer()?.currentPosition?.toLong()?.let {
                    var newPosition = it + 15000
                    if (newPosition > recordingPlayerService.getPlayer()?.duration ?: 0) {
                        newPosition = recordingPlayerService.getPlayer()?.duration?.toLong() ?: 0L
                    }
                    recordingPlayerService.getPlayer()?.seekTo(newPosition.toInt())
                    updatePlaybackPosition(newPosition)
                }
            }
            closeButton.setOnClickListener { button ->
                button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                recordingPlayerService.getPlayer()?.currentPosition?.toLong()?.let {
                    // Jumps back 15 seconds, stopping at 0. Example: 9000 ms gives -6000, which
                    // becomes 0.
                    var newPosition = it - 15000
                    if (newPosition < 0) {
                        newPosition = 0L
                    }
                    recordingPlayerService.getPlayer()?.seekTo(newPosition.toInt())
                    updatePlaybackPosition(newPosition)
                }
            }

            nextButton.setOnTouchListener { view, event ->
                applyTouchScale(event, view)
                // Returning false leaves the event unconsumed, so the click listeners still fire
                // after the scale effect.
                false
            }
            forwardButton.setOnTouchListener { view, event ->
                applyTouchScale(event, view)
                false
            }
            closeButton.setOnTouchListener { view, event ->
                applyTouchScale(event, view)
                false
            }
            playPauseButton.setOnTouchListener { view, event ->
                applyTouchScale(event, view)
                false
            }

            // Keep the list from taking over drags on the slider
            seekView.slider.setOnTouchListener { _, _ ->
                seekBarContainer.requestDisallowInterceptTouchEvent(true)
                false
            }
            seekView.setChangeListener(object : TrackSeekView.SeekChangeListener {
                override fun onSeek(position1: Long) {
                    // A drag on the seek view moves playback through the service and then
                    // refreshes the seek view and buttons.
                    recordingPlayerService.seekTo(position1.toInt())
                    updatePlaybackPosition(position1)
                }
            })

            if (recording.isExpanded) {
                showControls(recording)
            } else {
                hideControls()
            }
        }
        // Set on whatever player exists when this row binds, so the row bound last replaces the
        // listener. When playback finishes, the player is released and the buttons go back to
        // play.
        recordingPlayerService.getPlayer()?.setOnCompletionListener {
            recordingPlayerService.release()
            updatePlayControls()
            logger.log("RecorderViewModel", "Stopped playing recording")
            analytics.logEvent("StopRecording", listOf())
        }
    }
}
