/*
 * Renders a list of card download statuses in a RecyclerView. submitList replaces the
 * adapter-owned list and redraws every row. onCreateViewHolder inflates a data-bound card layout
 * and gives each holder the fragment and CmsService. bind first resets styling that earlier rows
 * may have changed on a recycled view. It then picks the layout from cardId, category and the
 * state string. onBindViewHolder applies one rule per position: the last row hides its status
 * icon.
 */
package alnorio

import org.threeten.bp.format.DateTimeFormatter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.CardDownloadStatus
import com.torvovik.yoto.playersettings.card_status.downloads.DownloadsFragment
import androidx.databinding.DataBindingUtil
import app.cms.CmsService
import navigation.ViewUtils
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import ui.binding.CardItemBinding

class DownloadsAdapter(
    private val lifecycleOwner: DownloadsFragment,
    private val cmsService: CmsService
) : RecyclerView.Adapter<DownloadsAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only by submitList; the position passed to onBindViewHolder
     * indexes into it directly.
     */
    private val items = mutableListOf<CardDownloadStatus>()

    class ViewHolder(
        val binding: CardItemBinding,
        private val downloadsFragment: DownloadsFragment,
        private val cmsService: CmsService
    ) : RecyclerView.ViewHolder(binding.root) {

        // Captured once, when the holder is built, from the inflated layout's untouched title
        // colors. bind restores these colors because the inactive-state branch overwrites them on
        // views that are later reused.
        private val defaultTitleColors = binding.titleText.textColors

        // The height is given in dp and converted to pixels, so 30 and 48 stay the same physical
        // size across screen densities.
        private fun setCardHeight(height: Int) {
            val cardLayoutParams: ViewGroup.LayoutParams = binding.card.getLayoutParams()
            cardLayoutParams.height = ViewUtils.dpToPx(height)
            binding.card.setLayoutParams(cardLayoutParams)
        }

        // Only the listed state strings set downloadStatus text; any other state matches no
        // branch, so this method sets no text for it.
        private fun bindStatusText(data: CardDownloadStatus) {
            when (data.state) {
                "not-downloaded",
                "will-not-download",
                "waiting-to-download" -> {
                    // Dims the whole card to half opacity; bind resets alpha to 1 before calling
                    // here so other states render fully opaque.
                    binding.card.alpha = 0.5F

                    binding.titleText.setTextColor(
                        ContextCompat.getColor(binding.root.context, ColorIds.inactiveText)
                    )

                    binding.downloadStatus.text =
                        binding.root.context.resources.getString(StringIds.notDownloaded)
                }

                "downloading" -> {
                    // The resource string's placeholders are filled in order with trackCounter
                    // then trackTotal, e.g. 3 and 10 for a card three tracks into ten.
                    binding.downloadStatus.text = String.format(
                        binding.root.context.resources.getString(StringIds.downloadedTracksCount),
                        data.trackCounter,
                        data.trackTotal
                    )
                }

                "downloaded-update-pending",
                "downloaded-updating",
                "downloaded" -> {
                    // A null date becomes an empty string that is still substituted into the text.
                    // The month abbreviation follows the device's default locale.
                    val date = data.lastDownloadedDate?.toLocalDate()?.format(DateTimeFormatter.ofPattern("d MMM yyyy")) ?: ""
                    binding.downloadStatus.text = String.format(
                        binding.root.context.resources.getString(StringIds.downloadedDate),
                        date
                    )
                }
            }
        }

        // The order matters: alpha and title color are reset first, because only the inactive
        // branch of bindStatusText changes them and holders are reused.
        fun bind(data: CardDownloadStatus) {
            // Data-binding observers follow the fragment's view lifecycle, so they stop when that
            // view is destroyed rather than the fragment itself.
            binding.lifecycleOwner = downloadsFragment.getViewLifecycleOwner()
            binding.card.alpha = 1F
            binding.titleText.setTextColor(defaultTitleColors)

            //if system data hide other stuff...
            if (data.cardId == "download-system-data") {
                setCardHeight(30)
                binding.thumbnail.setImageResource(DrawableIds.systemDataIcon)

                binding.titleText.text = binding.root.context.resources.getString(StringIds.systemData)
                ViewUtils.hide(binding.downloadStatus)

            } else {
                binding.titleText.text = data.title

                // Must be shown again here because a reused holder may have been hidden by an
                // earlier system-data row.
                ViewUtils.show(binding.downloadStatus)

                when {
                    // Picasso loads the image asynchronously into the thumbnail; an empty URL uses
                    // the placeholder drawable instead.
                    data.cardImageUrl.isNotEmpty() -> {
                        Picasso.get()
                            .load(data.cardImageUrl)
                            .into(binding.thumbnail)
                    }

                    else -> {
                        binding.thumbnail.setImageResource(DrawableIds.coverPlaceholder)
                    }
                }

                // Podcasts always get a 30 dp card; sfx cards get 30 dp only when CmsService
                // reports them as sleep-sound cards; other categories get 48 dp.
                when (data.category) {
                    "podcast" -> {
                        setCardHeight(30)
                    }
                    "sfx" -> {
                        if (cmsService.containsSleepSoundCard(data.cardId)) setCardHeight(30)
                    }
                    else -> {
                        setCardHeight(48)
                    }
                }

                bindStatusText(data)

                // The update badge appears only for the two update states; it is hidden for every
                // other state, including plain "downloaded".
                when (data.state) {
                    "downloaded-update-pending",
                    "downloaded-updating" -> {
                        ViewUtils.show(binding.updatePending)
                    }

                    else -> {
                        ViewUtils.hide(binding.updatePending)
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<CardItemBinding>(
            LayoutInflater.from(parent.getContext()),
            LayoutIds.downloadStatusItem,
            parent,
            false
        )
        return ViewHolder(binding, lifecycleOwner, cmsService)
    }

    /**
     * The status icon is set both ways on every bind because holders are reused. For example, with
     * 4 items only position 3 hides it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: CardDownloadStatus = items[position]
        holder.bind(data)
        // last item in the list, hide the status icon
        if (position == (itemCount - 1)) holder.binding.statusIcon.visibility = View.GONE
        else holder.binding.statusIcon.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given list into items, so later changes to the caller's list do not reach the
     * adapter until it is submitted again. Every row is then redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CardDownloadStatus>) {
        items.clear()
        items.addAll(list.toMutableList())
        notifyDataSetChanged()
    }
}
