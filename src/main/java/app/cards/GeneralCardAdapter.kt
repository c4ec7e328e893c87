/*
 * Lists GeneralCard items in a RecyclerView as section titles and cards, including one synthetic
 * card that invites the user to make a playlist. setCards replaces the data and redraws.
 * getItemViewType and onBindViewHolder both read displayType, onCreateViewHolder inflates a title
 * or card binding to match, and the holders pass taps to the CardCallback. The companion builds
 * the synthetic card, whose id the card holder checks to switch into its add mode.
 */
package app.cards

import app.cards.sort.CardCallback
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.LayoutIds
import app.cards.sort.StringIds
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.Metadata
import org.threeten.bp.OffsetDateTime
import app.binding.TextCardBase
import app.binding.TitleOnlyBinding
import navigation.ViewUtils

class GeneralCardAdapter(private val lifecycleOwner: LifecycleOwner,
                         private val cardWidth: Int,
                         private val callback: CardCallback)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var cards: MutableList<GeneralCard> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setCards(list: List<GeneralCard>) {
        // Keeps a fresh copy, so later changes to the caller's list do not alter the rows until
        // setCards runs again.
        cards = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null displayType maps to 0 and so gets a title holder. onBindViewHolder uses this same
        // mapping and casts, so both places must agree on which type means a title.
        return cards[position].displayType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        if ((card.displayType ?: 0) == 0) {
            (holder as TitleViewHolder).bindTitle(card.title)
        } else {
            (holder as CardViewHolder).bind(card)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Type 0 yields a title; every other type yields a card inflated from the general card
        // layout.
        if (viewType == 0) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate((inflater), LayoutIds.titleOnlyItem, parent, false) as TitleOnlyBinding
            holder = TitleViewHolder(binding, lifecycleOwner)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate((inflater), LayoutIds.generalCardItem, parent, false) as TextCardBase
            holder = CardViewHolder(binding, lifecycleOwner, cardWidth, callback)
        }
        return holder
    }

    class CardViewHolder(private val binding: TextCardBase,
                         private val lifecycleOwner: LifecycleOwner,
                         private val cardWidth: Int,
                         private val callback: CardCallback)
        : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(card: GeneralCard) {
            // Holders are recycled, so each bind resets the width, listeners and button visibility
            // left over from the previous card.
            binding.lifecycleOwner = lifecycleOwner
            val view = binding.cardView
            with (view) {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.width = cardWidth
                layoutParams = params
            }

            // This id matches the one makePlaylistCard sets. That card shows the add image and
            // text, and both the thumbnail and the whole card call onAddClick.
            if (card.cardId == "make_a_playlist") {
                with (binding.thumbnail) {
                    setImageResource(DrawableIds.addCard)
                    setOnClickListener { callback.onAddClick() }
                }
                binding.cardView.setOnClickListener { callback.onAddClick() }
                with (binding.titleText) {
                    text = binding.root.context.resources.getString(StringIds.makePlaylist)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.addCardText))
                }
                // the add card has no play button
                ViewUtils.hide(binding.menuButton)
            } else {
                // The cover address lies two nullable levels deep, and a missing or empty one
                // shows the placeholder. Otherwise Picasso fits the image and crops it while
                // keeping its top edge.
                val cover = card.metadata.cover?.cardContentImageUrl
                if (cover.isNullOrEmpty()) {
                    binding.thumbnail.setImageResource(DrawableIds.coverPlaceholder)
                } else {
                    Picasso.get().load(cover)
                            .fit()
                            .centerCrop(Gravity.TOP)
                            .into(binding.thumbnail)
                }
                // tag the view with the title, lower-cased and without spaces or dashes
                binding.root.tag = card.title?.lowercase()?.replace(" ", "")?.replace("-", "")
                // For the tag set above, a title of "Bed-Time Songs" becomes "bedtimesongs", and a
                // null title gives a null tag.
                binding.titleText.text = card.title
                // Visibility is set directly because a recycled holder may have hidden the button
                // as the add card.
                binding.menuButton.visibility = View.VISIBLE
                binding.executePendingBindings()
                // Both the card and its thumbnail open the card, replacing any add listeners left
                // from a previous bind.
                binding.cardView.setOnClickListener { callback.onCardClick(card.cardId) }
                binding.thumbnail.setOnClickListener { callback.onCardClick(card.cardId) }
                binding.menuButton.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    callback.onLongClick(card.cardId)
                }
                // shrink the button slightly while it is pressed
                binding.menuButton.setOnTouchListener { view, motionEvent ->
                    val scale = if (motionEvent.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
                    view.scaleX = scale
                    view.scaleY = scale
                    // Returning false lets the click still fire. A press gives 0.9, and any other
                    // action restores 1.
                    false
                }
            }
        }
    }

    class TitleViewHolder(private val binding: TitleOnlyBinding,
                          private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String?) {
            binding.lifecycleOwner = lifecycleOwner
            binding.titleText.text = title
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Builds the add entry. Its id matches the check in CardViewHolder.bind, displayType 1
         * keeps it off the title path, and all-null metadata means bind never reads a cover. Its
         * title, sort key and user id are empty strings, and updatedAt is the earliest
         * representable time.
         */
        fun makePlaylistCard() : GeneralCard {
            val metadata = Metadata(null, null, null, null, null, null, null, null, null)
            return GeneralCard("make_a_playlist", metadata, "", sortKey = "", userId = "", updatedAt = OffsetDateTime.MIN, shareLinkUrl = null, displayType = 1)
        }
    }
}
