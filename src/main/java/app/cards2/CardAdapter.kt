/*
 * Feeds GeneralCard lists to a RecyclerView, with mode choosing both how data is stored and which
 * holder is built. In Paged mode submitCards rebuilds the list and can put a synthetic scan card
 * first, and each row inflates the card item layout into a LibraryCardViewHolder. In Fixed mode
 * the list is replaced as given, and rows use the radio item layout with LibraryListViewHolder.
 * Every submit triggers a full rebind rather than item-level updates.
 */
package app.cards2

import org.threeten.bp.OffsetDateTime
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardRowBinding
import app.binding.CardViewBinding
import app.cards.sort.CardActionListener
import app.cards.sort.LayoutIds
import app.cards.sort.MyOwnedCardsCallback
import app.device.UserPreferences
import com.torvovik.yoto.datamodels.GeneralCard
import com.torvovik.yoto.datamodels.Metadata
class CardAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val mode: ListMode,
    private val columns: Int,
    private val deviceInfo: UserPreferences,
    private val callback: CardActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var cards: MutableList<GeneralCard> = mutableListOf()

    /**
     * Builds a placeholder entry keyed scan_a_card, with all-null metadata and the earliest
     * possible updatedAt, so it needs no real card data.
     */
    private fun createScanCard() : GeneralCard {
        return GeneralCard(
            "scan_a_card",
            Metadata(null, null, null, null, null, null, null),
            "",
            sortKey = "1",
            userId = "",
            updatedAt = OffsetDateTime.MIN,
            shareLinkUrl = null
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitCards(data: List<GeneralCard>, skipScanCard: Boolean) {
        when (mode) {
            ListMode.Paged -> {
                cards.clear()
                // The scan card is added only when the caller does not skip it and NFC is enabled.
                // For example, two cards with NFC on give an item count of three.
                if (!skipScanCard && deviceInfo.isNfcEnabled()) {
                    cards.add(createScanCard())
                }
                cards.addAll(data.toMutableList())
            }
            // The input is copied into a new list, so later changes to data do not alter what the
            // adapter holds.
            ListMode.Fixed -> cards = data.toMutableList()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        (holder as BaseCardViewHolder).bind(card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            ListMode.Paged -> {
                val layoutId = LayoutIds.cardItem
                val binding = DataBindingUtil.inflate<CardViewBinding>(
                    LayoutInflater.from(parent.context),
                    layoutId,
                    parent,
                    false
                )

                // In Paged mode the listener must be a MyOwnedCardsCallback, or this cast throws.
                LibraryCardViewHolder(binding, lifecycleOwner, columns, callback as MyOwnedCardsCallback)
            }

            ListMode.Fixed -> {
                val layoutId = LayoutIds.radioItem
                val binding = DataBindingUtil.inflate<CardRowBinding>(
                    LayoutInflater.from(parent.context),
                    layoutId,
                    parent,
                    false
                )

                LibraryListViewHolder(binding, lifecycleOwner, columns, callback)
            }
        }
    }

    companion object
}
