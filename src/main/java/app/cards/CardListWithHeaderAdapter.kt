/*
 * Shows a fixed header row followed by CardListCard rows in a RecyclerView. Position 0 always
 * belongs to the header, so every list index is the adapter position minus one. setCards swaps
 * both the list and the header card, then redraws everything. getItemViewType picks header, title
 * or card for each position, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the holder back and fills it. Header and card holders send taps to the
 * CardActionListener.
 */
package app.cards

import app.cards.sort.CardActionListener
import app.cards.sort.LayoutIds
import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.CardListCard
import app.binding.CardGridBinding
import app.binding.CardSmallBinding
import app.binding.TitleBinding

class CardListWithHeaderAdapter(private val lifecycleOwner: LifecycleOwner,
                                @LayoutRes private val layoutId: Int,
                                private val cardWidth: Int, private val callback: CardActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The header card may be null; the header row still exists and is bound with nothing.
     */
    private var headerCard: CardListCard? = null
    private var cards: MutableList<CardListCard> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setCards(list: List<CardListCard>, headerCard: CardListCard?) {
        // The list is replaced with a fresh copy, so the caller can change its own list afterwards
        // without affecting the rows.
        cards = list.toMutableList()
        this.headerCard = headerCard
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With an empty list the count is 1, and only the header shows.
        return cards.size + 1 // add 1 for the header
    }

    override fun getItemViewType(position: Int): Int {
        // Other rows use their card's type, with null read as 2 so it falls to the card layout.
        // For example, position 3 reads cards[2].
        return when (position) {
            0 -> 0 // header
            else -> cards[position - 1].cardType ?: 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position > 0) {
            val card = cards[position - 1] // subtract 1 for the header
            val type = card.cardType
            // Only type 1 is a title. Any other value, including null, is bound as a card, which
            // matches the else branch of onCreateViewHolder.
            if (type == 1) {
                (holder as TitleViewHolder).bindTitle(card.title)
            } else {
                (holder as CardViewHolder).bind(card, position)
            }
        } else {
            (holder as HeaderViewHolder).bindHeader(headerCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Type 0 inflates the header and 1 the title. Every other type inflates the caller's
        // layoutId, which must produce a CardSmallBinding.
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    DataBindingUtil.inflate((inflater), LayoutIds.headerItem, parent, false) as CardGridBinding
                holder = HeaderViewHolder(binding, lifecycleOwner, callback)
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    DataBindingUtil.inflate((inflater), LayoutIds.titleItem, parent, false) as TitleBinding
                holder = TitleViewHolder(binding, lifecycleOwner)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    DataBindingUtil.inflate((inflater), layoutId, parent, false) as CardSmallBinding
                holder = CardViewHolder(binding, lifecycleOwner, cardWidth, callback)
            }
        }
        return holder
    }

    class HeaderViewHolder(private val binding: CardGridBinding,
                           private val lifecycleOwner: LifecycleOwner,
                           private val callback: CardActionListener)
        : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bindHeader(card: CardListCard?) {
            binding.lifecycleOwner = lifecycleOwner
            // With no header card, only the lifecycle owner is set, and the views keep whatever
            // they showed before.
            if (card == null) {
                return
            }

            val cover = card.cardImage
            // An empty cover skips the load and leaves the left icon as it was.
            if (!cover.isEmpty()) {
                Picasso.get().load(cover)
                        .fit()
                        .centerCrop()
                        .into(binding.iconLeft)
            }
            binding.subtitleText.text = card.title
            binding.titleText.text = card.description
            binding.executePendingBindings()
            // In the header, the whole card view is the tap target, while list cards use their
            // icon.
            binding.cardView.setOnClickListener { callback.onCardClick(card.cardId) }
            binding.actionButton.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                callback.onLongClick(card.cardId)
            }
            // shrink the button slightly while it is pressed
            binding.actionButton.setOnTouchListener { view, motionEvent ->
                val scale = if (motionEvent.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
                view.scaleX = scale
                view.scaleY = scale
                false
            }
        }
    }

    class CardViewHolder(private val binding: CardSmallBinding,
                         private val lifecycleOwner: LifecycleOwner,
                         private val cardWidth: Int,
                         private val callback: CardActionListener)
        : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(card: CardListCard, position: Int) {
            binding.lifecycleOwner = lifecycleOwner
            val cover = card.cardImage
            val view = binding.iconLeft
            // An empty image skips the load and clears the view, and no placeholder is set here.
            if (!cover.isEmpty()) {
                Picasso.get().load(cover)
                    .fit()
                    .centerCrop()
                    .into(view)
            } else {
                // Cancelling first stops an earlier load for this recycled view from finishing
                // after the image has been cleared.
                Picasso.get().cancelRequest(view)
                view.setImageDrawable(null)
            }
            binding.titleText.text = card.title
            binding.executePendingBindings()
            if (position != 0) {
                with(binding.cardView) {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.width = cardWidth
                    layoutParams = params
                }
            }
            // Tapping the icon opens the card. The action button gives a haptic pulse and reports
            // the same id through onLongClick.
            binding.iconLeft.setOnClickListener { callback.onCardClick(card.cardId) }
            binding.actionButton.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                callback.onLongClick(card.cardId)
            }
            // shrink the button slightly while it is pressed
            binding.actionButton.setOnTouchListener { v, e ->
                val scale = if (e.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
                v.scaleX = scale
                v.scaleY = scale
                // Returning false keeps the click listener working. A press scales the button to
                // 0.9, and any later action resets it to 1.
                false
            }
        }
    }

    class TitleViewHolder(private val binding: TitleBinding,
                          private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String?) {
            binding.lifecycleOwner = lifecycleOwner
            binding.titleText.text = title
            binding.executePendingBindings()
        }
    }

    companion object
}
