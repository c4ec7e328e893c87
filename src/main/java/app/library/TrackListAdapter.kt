/*
 * Shows a list of rows of four kinds in a RecyclerView, each row's kind taken from its rowType: a
 * chapter duration, a chapter title, a compact duration, or a full track row. The adapter owns the
 * row list and passes that same list instance to every TrackViewHolder, so later setTracks calls
 * are seen by holders already created. The selected row index lives in viewModel.sleepTimer;
 * setSelectedTrackIndex and track-row taps both write it. Each write is followed by
 * notifyDataSetChanged, so every visible row rebinds and its highlight matches the stored index.
 */
package app.library

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torvovik.yoto.player.TrackListingsViewModel
import player.binding.CardInfoBaseBinding
import player.binding.TextRelativeBaseBinding
import player.binding.TextRelativeSecondBaseBinding
import player.binding.TextRelativeThirdBaseBinding
import app.devices.local.DeviceLocalService
import navigation.ViewUtils

class TrackListAdapter(
    private val context: Context,
    private val deviceLocalService: DeviceLocalService,
    private val lifecycleOwner: LifecycleOwner,
    private var viewModel: TrackListingsViewModel,
    private val trackCallback: TrackActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position; cleared and refilled in place rather than replaced, so
     * holders keep a valid reference to it.
     */
    private val tracks = mutableListOf<CardDetailRowItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedTrackIndex(position: Int?) {
        // A null position clears the highlight on all rows; any index marks that row, and no range
        // check is made here.
        viewModel.sleepTimer = position
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTracks(trackList: List<CardDetailRowItem>) {
        tracks.clear()
        // distinct keeps the first of any items equal under CardDetailRowItem's equality and
        // preserves order, so positions refer to the de-duplicated list.
        tracks.addAll(trackList.distinct())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tracks.size

    override fun getItemViewType(position: Int): Int {
        // The value returned here arrives as viewType in onCreateViewHolder, which lets
        // onBindViewHolder cast the holder by the same rowType without a mismatch.
        return tracks[position].rowType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A rowType outside 0 to 3 matches no branch, so that holder is left unbound.
        when (tracks[position].rowType) {
            0 -> {
                val chapterDurationViewHolder = holder as ChapterDurationViewHolder
                chapterDurationViewHolder.bindDuration(tracks[position].childHeadingText)
            }
            1 -> {
                val chapterTitleViewHolder = holder as ChapterTitleViewHolder
                chapterTitleViewHolder.bindTitle(tracks[position].childHeadingText)
            }
            2 -> {
                val compactDurationViewHolder = holder as CompactDurationViewHolder
                compactDurationViewHolder.bindDuration(tracks[position].childHeadingText)
            }
            3 -> {
                val trackViewHolder = holder as TrackViewHolder
                trackViewHolder.bind(tracks[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 and any unknown type fall to the else branch and get a CompactDurationViewHolder.
        return when(viewType) {
            0 -> {
                val view = DataBindingUtil.inflate<TextRelativeThirdBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.text_relative_primary_base,
                    parent,
                    false
                )
                ChapterDurationViewHolder(view, lifecycleOwner)
            }
            1 -> {
                val view = DataBindingUtil.inflate<TextRelativeSecondBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.text_relative_secondary_base,
                    parent,
                    false
                )
                ChapterTitleViewHolder(view, lifecycleOwner)
            }
            3 -> {
                val view = DataBindingUtil.inflate<CardInfoBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.card_detail_track_item,
                    parent,
                    false
                )
                // The view model and the shared row list are handed over so the holder's click
                // handler can read and change the selection itself.
                TrackViewHolder(context, view, lifecycleOwner, deviceLocalService, viewModel, tracks, trackCallback)
            }
            else -> {
                val view = DataBindingUtil.inflate<TextRelativeBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.text_relative_base,
                    parent,
                    false
                )
                CompactDurationViewHolder(view, lifecycleOwner)
            }
        }
    }

    class ChapterDurationViewHolder(
        private val binding: TextRelativeThirdBaseBinding,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindDuration(chapterDuration: String) {
            // The lifecycle owner is set on every bind, and executePendingBindings applies the
            // text at once instead of on the next frame.
            binding.lifecycleOwner = lifecycleOwner
            binding.textView.text = chapterDuration
            binding.executePendingBindings()
        }
    }

    class ChapterTitleViewHolder(
        private val binding: TextRelativeSecondBaseBinding,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(chapterTitle: String) {
            binding.lifecycleOwner = lifecycleOwner
            binding.textView.text = chapterTitle
            binding.executePendingBindings()
        }
    }

    class CompactDurationViewHolder(
        private val binding: TextRelativeBaseBinding,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindDuration(chapterDuration: String) {
            binding.lifecycleOwner = lifecycleOwner
            binding.textView.text = chapterDuration
            binding.executePendingBindings()
        }
    }

    class TrackViewHolder(
        private val context: Context,
        private val binding: CardInfoBaseBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val deviceLocalService: DeviceLocalService,
        private var viewModel: TrackListingsViewModel,
        private val trackList: List<CardDetailRowItem>,
        private val trackCallback: TrackActionListener
    ): RecyclerView.ViewHolder(binding.getRoot()) {

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        fun bind(trackItem: CardDetailRowItem, position: Int) {
            // A recycled holder may have shown another row, so each branch below sets every view
            // it touches.
            binding.lifecycleOwner = lifecycleOwner
            if (trackItem.trackIcon?.isNotEmpty() == true) {
                Picasso.get()
                    .load(trackItem.trackIcon)
                    .fit()
                    .centerCrop()
                    .into(binding.icon)
            } else {
                // Cancelling stops an earlier Picasso load for a previous row from filling this
                // recycled ImageView after the fact.
                Picasso.get().cancelRequest(binding.icon)
                binding.icon.setImageDrawable(null)
            }
            if (trackItem.childNumber.isEmpty()) {
                ViewUtils.hide(binding.subtitle)
            } else {
                ViewUtils.show(binding.subtitle)
            }
            // The text is written even when the subtitle is hidden, so an empty childNumber leaves
            // just ".".
            binding.subtitle.text = "${trackItem.childNumber}."
            binding.duration.text = trackItem.childText

            // Only positive durations are shown; zero or negative values hide the title and blank
            // it.
            if (trackItem.trackDuration > 0) {
                binding.title.text = formatDuration(trackItem.trackDuration)
                binding.title.visibility = View.VISIBLE
            } else {
                binding.title.text = ""
                binding.title.visibility = View.GONE
            }

            // The listener captures the position from this bind, and it is compared with the
            // stored selection when tapped.
            binding.infoContainer.setOnClickListener { view ->

                view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                // deselect if already selected
                if (viewModel.sleepTimer == position) {
                    // When the row is already selected, a tap clears the selection. The listener
                    // is told either onDismiss or onRefresh, depending on whether the phone is the
                    // selected device.
                    if (deviceLocalService.isPhoneSelected()) {
                        trackCallback.onDismiss()
                    } else {
                        trackCallback.onRefresh()
                    }

                    viewModel.sleepTimer = null
                    // bindingAdapter is the adapter this holder is bound to, or null if none, in
                    // which case no refresh happens.
                    bindingAdapter?.notifyDataSetChanged()
                    return@setOnClickListener
                }

                // The selection is stored before the callback, so onTrackMoved receives the new
                // index as its second argument.
                viewModel.sleepTimer = position
                // guard against a position past the end of the list
                if (trackList.size > position) {
                    if (deviceLocalService.isPhoneSelected()) {
                        // Phone selected goes to onTrackRemoved; any other device goes to
                        // onTrackMoved with the index.
                        trackCallback.onTrackRemoved(trackList[position].track!!)
                    } else {
                        trackCallback.onTrackMoved(trackList[position].track!!, viewModel.sleepTimer)
                    }
                }

                bindingAdapter?.notifyDataSetChanged()
            }

            // highlight the currently selected track
            if (viewModel.sleepTimer != null && viewModel.sleepTimer == position) {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_lighter))
                binding.duration.setTypeface(ResourcesCompat.getFont(context, R.font.inter_bold), Typeface.NORMAL)
                ViewUtils.show(binding.playIcon)
                ViewUtils.makeInvisible(binding.icon)
                return
            }
            // Default styling undoes whatever a previously selected row left on this recycled
            // view.
            binding.root.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            binding.duration.setTypeface(ResourcesCompat.getFont(context, R.font.inter_regular), Typeface.NORMAL)
            ViewUtils.makeInvisible(binding.playIcon)
            ViewUtils.show(binding.icon)
        }

        // private fun to format duration
        private fun formatDuration(duration: Int): String {
            // Splits whole seconds into parts. For 3725: hours 1, minutes 2, seconds 5, giving
            // "1:02:05"; for 65: minutes 1, seconds 5, giving "1:05".
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            val seconds = duration % 60
            val durationString = if (hours > 0) {
                // %2d pads a single-digit leading value with a space, which trim then removes, so
                // the first field has no leading padding.
                String.format("%2d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%2d:%02d", minutes, seconds)
            }
            return durationString.trim()
        }
    }

    companion object
}
