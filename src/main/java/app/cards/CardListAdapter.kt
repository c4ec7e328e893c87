/*
 * Shows CardListCard items in a RecyclerView as a mix of section titles and tappable cards.
 * setCards replaces the backing list and redraws every row. RecyclerView then asks getItemViewType
 * for each position, creates a matching TitleViewHolder or CardViewHolder in onCreateViewHolder,
 * and fills it in onBindViewHolder. Card holders pass taps to the CardListCallback given to the
 * constructor. One reserved card id turns a row into an add entry instead of a cover.
 */
package app.cards

import app.cards.sort.CardListCallback
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.LayoutIds
import app.cards.sort.StringIds
import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.CardListCard
import app.binding.AltTextCardBase
import app.binding.TitleOnlyBinding
import navigation.ViewUtils

/**
 * layoutId is inflated for every non-title row and must produce an AltTextCardBase binding, or the
 * cast in onCreateViewHolder fails; cardWidth goes straight into layout params, so it is in
 * pixels.
 */
class CardListAdapter(private val lifecycleOwner: LifecycleOwner,
                      @LayoutRes private val layoutId: Int,
                      private val cardWidth: Int, private val callback: CardListCallback)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var cards = mutableListOf<CardListCard>()

    @SuppressLint("NotifyDataSetChanged")
    fun setCards(list: List<CardListCard>) {
        // Clearing and refilling keeps the same list object but copies the caller's items, so
        // later changes to the caller's list do not reach the adapter until setCards runs again.
        cards.clear()
        cards.addAll(list.toMutableList())
        // No diff is computed, so every row is rebound; an empty list leaves zero rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null cardType counts as 1 and gets a title holder. onBindViewHolder uses this same
        // mapping, so both places must agree.
        return cards[position].cardType ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        if ((card.cardType ?: 1) == 1) {
            (holder as TitleViewHolder).bindTitle(card.title)
        } else {
            (holder as CardViewHolder).bind(card)
        }
    }

    /**
     * viewType comes from getItemViewType, so 1 yields a title row and any other value, including
     * unknown ones, yields a card row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate((inflater), LayoutIds.titleOnlyItem, parent, false) as TitleOnlyBinding
            holder = TitleViewHolder(binding, lifecycleOwner)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate((inflater), layoutId, parent, false) as AltTextCardBase
            holder = CardViewHolder(binding, lifecycleOwner, cardWidth, callback)
        }
        return holder
    }

    class CardViewHolder(private val binding: AltTextCardBase,
                         private val lifecycleOwner: LifecycleOwner,
                         private val cardWidth: Int,
                         private val callback: CardListCallback)
        : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(card: CardListCard) {
            // Holders are recycled, so each bind reassigns the lifecycle owner, width, listeners
            // and button visibility; otherwise the previous card's state would remain.
            binding.lifecycleOwner = lifecycleOwner
            val view = binding.cardView
            with (view) {
                // The cast assumes the card view sits in a ConstraintLayout, and assigning
                // layoutParams back makes the view lay out again at the new width.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.width = cardWidth
                layoutParams = params
            }

            // Only this exact id produces the add entry, and its image tap calls onAddClick
            // without any card id.
            if (card.cardId == "add_a_podcast") {
                with (binding.imageView) {
                    setImageResource(DrawableIds.addCard)
                    setOnClickListener { callback.onAddClick() }
                }
                with (binding.labelText) {
                    text = binding.root.context.resources.getString(StringIds.addPodcast)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.addCardText))
                }
                // the add card has no play button
                ViewUtils.hide(binding.actionButton)
            } else {
                // A blank image string shows the placeholder; otherwise Picasso loads it, scaled
                // to the view's size and cropped around the center.
                val cover = card.cardImage
                if (cover.isEmpty()) {
                    binding.imageView.setImageResource(DrawableIds.coverPlaceholder)
                } else {
                    Picasso.get().load(cover)
                            .fit()
                            .centerCrop()
                            .into(binding.imageView)
                }
                binding.executePendingBindings()
                binding.labelText.text = card.title
                binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.cardTitleText))
                binding.imageView.setOnClickListener { callback.onCardClick(card.cardId) }
                // A plain tap on the action button gives a haptic pulse and reports the card
                // through onLongClick.
                binding.actionButton.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    callback.onLongClick(card.cardId)
                }
                // The button is shown again here because a recycled holder may last have been the
                // add card, which hid it.
                ViewUtils.show(binding.actionButton)
                // shrink the button slightly while it is pressed
                binding.actionButton.setOnTouchListener { view, motionEvent ->
                    val scale = if (motionEvent.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
                    view.scaleX = scale
                    view.scaleY = scale
                    // Returning false lets the click listener still fire. A press gives scale 0.9,
                    // and any other action, including a move or a release, restores 1.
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

    companion object
}
