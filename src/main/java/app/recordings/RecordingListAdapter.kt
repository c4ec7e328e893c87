/*
 * Feeds a list of recordings to a RecyclerView, in one of two modes. Normally each row is a
 * PlayableRecordingViewHolder, and every one of them shares the same AudioPlayer. Tapping a row
 * expands it and collapses the row that was expanded before, tracked by expandedPosition. In
 * selection mode every row becomes a checkbox row, and the selected recordings are reported to the
 * listener each time one changes. Switching mode redraws every row, so each row is created again
 * with the new view type.
 */
package app.recordings

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.databinding2.ItemBinding
import app.databinding2.PlayerBinding
import app.voice.AudioPlayer
import app.voice.R
import navigation.ViewUtils
import recording.Recording

class RecordingListAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val logger: Logger2,
    private val recordingPlayerService: AudioPlayer,
    private val analytics: AnalyticsTracker,
    private var uri: Uri?,
    private val recordingCallBack: RecordingsListener,
    private val onDelete: (Recording) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "RecordingListAdapter"

    private val recordings: MutableList<Recording> = mutableListOf()
    /**
     * Index of the single expanded recording, or -1 when none is expanded.
     */
    private var expandedPosition = -1

    private var selectionMode = false
    private var selectedRecordings: MutableList<Recording> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectionMode() {
        selectionMode = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enterSelectionMode() {
        // Each entry into selection mode starts with an empty selection. Exiting leaves the list
        // as it is until the next entry.
        selectedRecordings = mutableListOf()
        selectionMode = true
        notifyDataSetChanged()
    }

    fun deleteRecording(position: Int) {
        // The shared player is released before the recording is passed to onDelete; -1 means
        // nothing is deleted. The adapter's own list is left unchanged here.
        recordingPlayerService.release()
        if (position != -1) onDelete(recordings[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRecordings(recordings: List<Recording>) {
        this.recordings.clear()
        this.recordings.addAll(recordings.toMutableList())
        // Recomputes which row is expanded from the isExpanded flags of the new items, giving -1
        // if none is set.
        expandedPosition = this.recordings.indexOfFirst { it.isExpanded }
        notifyDataSetChanged()
    }

    override fun getItemCount() = recordings.size

    /**
     * Every row has the same type at any moment, so notifyDataSetChanged after a mode switch makes
     * RecyclerView create holders of the other kind.
     */
    override fun getItemViewType(position: Int) = if (selectionMode) {
        1
    } else {
        0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both branches return the view that serves as that row's separator, so the last row can
        // hide its separator.
        val separator = if (selectionMode) {
            val recordingViewHolder = holder as RecordingViewHolder
            recordingViewHolder.bind(recordings[position], position)
            // A row bound anew shows whether its recording is still selected.
            recordingViewHolder.binding.checkBox.isChecked = recordings[position] in selectedRecordings
            if (recordingViewHolder.binding.checkBox.isChecked) ViewUtils.show(recordingViewHolder.binding.divider)
            // A checked row shows its divider and hides its separator. Unchecking hides the
            // divider and restores the separator unless the row is last. The whole selection list
            // is reported after each change.
            recordingViewHolder.binding.checkBox.setOnCheckedChangeListener { _, isSelected ->
                if (isSelected) {
                    selectedRecordings.add(recordings[position])
                    ViewUtils.show(recordingViewHolder.binding.divider)
                    ViewUtils.hide(recordingViewHolder.binding.separator)
                } else {
                    selectedRecordings.remove(recordings[position])
                    ViewUtils.hide(recordingViewHolder.binding.divider)
                    updateSeparatorVisibility(position, recordingViewHolder.binding.separator)
                }
                recordingCallBack.onRecordingsChanged(selectedRecordings)
            }
            recordingViewHolder.binding.separator
        } else {
            // A freshly made recording is expanded once
            if (uri == recordings[position].uri) {
                logger.log(tag, "Expand new recording at position: $position")
                recordings[position].isExpanded = true
                expandedPosition = position
                uri = Uri.EMPTY
            }
            val recordingViewHolder = holder as PlayableRecordingViewHolder
            recordingViewHolder.bind(recordings[position], position)
            recordingViewHolder.binding.seekBarContainer.setOnClickListener {
                logger.log(tag, "Expand recording at position: $position, old expanded position: $expandedPosition")
                // Example: with row 2 expanded, tapping row 5 collapses and redraws row 2, then
                // expands and redraws row 5. Rebinding row 5 calls showControls, which starts
                // playback, and tapping row 5 again collapses it.
                if (position == expandedPosition) {
                    recordings[position].isExpanded = false
                    expandedPosition = -1
                } else {
                    if (expandedPosition != -1) {
                        recordings[expandedPosition].isExpanded = false
                        holder.bindingAdapter?.notifyItemChanged(expandedPosition)
                    }
                    recordings[position].isExpanded = true
                    expandedPosition = position
                }
                holder.bindingAdapter?.notifyItemChanged(position)
            }
            recordingViewHolder.binding.scrim
        }
        updateSeparatorVisibility(position, separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding: ItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.selectable_recording_item, parent, false
            )
            RecordingViewHolder(context, binding, lifecycleOwner, logger)
        } else {
            val binding: PlayerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recording_item, parent, false
            )
            // The seek colour is set once, when the row is created, not on each bind.
            binding.seekView.setColour(R.color.seek_colour)
            PlayableRecordingViewHolder(
                context,
                binding,
                lifecycleOwner,
                logger,
                recordingPlayerService,
                analytics,
                recordingCallBack
            )
        }
    }

    private fun updateSeparatorVisibility(position: Int, separator: View) {
        // Example: with 4 recordings, only position 3 hides its separator.
        separator.visibility = if (position == recordings.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
