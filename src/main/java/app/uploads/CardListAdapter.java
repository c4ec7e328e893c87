/*
 * Shows a list of cards in a RecyclerView, each row inflated from a data-binding layout with a
 * cover image, a title and a button. The adapter owns a private list that setCards refills as a
 * whole. onCreateViewHolder builds a CardViewHolder that shares the adapter's lifecycle owner and
 * callback. onBindViewHolder fills that holder from the card at the row's position and hides the
 * divider on the final row. A click on a row's button passes that card's id to the callback given
 * to the constructor.
 */
package app.uploads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.ArrayList;
import java.util.List;

import app.library.model.MediaCardsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ui.binding2.CardItemBinding;

public final class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    private final LifecycleOwner lifecycleOwner;
    private final CardClickCallback playlistCallback;
    /**
     * Owned by the adapter and only refilled in place by setCards; it starts empty, so
     * getItemCount is 0 until the first setCards call.
     */
    private List<GeneralCard> cards;

    public CardListAdapter(LifecycleOwner lifecycleOwner, CardClickCallback playlistCallback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(playlistCallback, "playlistCallback");

        this.lifecycleOwner = lifecycleOwner;
        this.playlistCallback = playlistCallback;
        cards = new ArrayList<GeneralCard>();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        // Inflates with the parent's context and attachToRoot false, since RecyclerView attaches
        // the row itself; the result is cast to CardItemBinding, so the layout id must produce
        // that binding.
        ViewDataBinding inflate = DataBindingUtil.inflate(
                LayoutInflater.from(context), LayoutIds.cardListItemLayout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026list_item, parent, false)");

        return new CardViewHolder(
                (CardItemBinding) inflate,
                this.lifecycleOwner,
                this.playlistCallback);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.cards.get(position));

        // Hides the divider under the final row only: with three cards, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE. Despite its name, isLastRow holds a visibility value, not
        // a boolean.
        int lastElementIndex = cards.size() - 1;
        int isLastRow = position == lastElementIndex ? View.GONE : View.VISIBLE;
        holder.getBinding().divider.setVisibility(isLastRow);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setCards(final List<GeneralCard> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // Clears and refills the same list object rather than replacing the reference, copying the
        // caller's elements so later changes to the caller's list do not show here; an empty list
        // leaves no rows.
        this.cards.clear();
        List<GeneralCard> internalList = this.cards;
        internalList.addAll(CollectionsKt.toMutableList(list));

        // Every row is rebound, since no finer change notice is given.
        notifyDataSetChanged();
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        private final CardItemBinding binding;
        private final LifecycleOwner lifecycleOwner;
        private final CardClickCallback playlistCallback;

        public CardViewHolder(
                CardItemBinding binding,
                LifecycleOwner lifecycleOwner,
                CardClickCallback playlistCallback) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(playlistCallback, "playlistCallback");
            this.binding = binding;
            this.lifecycleOwner = lifecycleOwner;
            this.playlistCallback = playlistCallback;
        }

        public final void bind(final GeneralCard card) {
            Intrinsics.checkNotNullParameter(card, "card");
            // Set on every bind so the binding's observed data follows the screen's lifecycle.
            this.binding.setLifecycleOwner(this.lifecycleOwner);
            // A blank cover URL, empty or only whitespace, shows the bundled placeholder; any
            // other value is loaded into the same image view by Picasso.
            if (StringsKt.isBlank(MediaCardsKt.getCoverUrl(card))) {
                this.binding.iconImage.setImageResource(R.drawable.placeholderCover);
            } else {
                Picasso.get()
                    .load(MediaCardsKt.getCoverUrl(card))
                    .into(this.binding.iconImage);
            }
            this.binding.labelText.setText(card.getTitle());
            // The listener is set anew on each bind, so a recycled holder reports the card it now
            // shows and not one it showed before.
            this.binding.closeButton.setOnClickListener(view -> onCardClicked(this, card, view));
        }

        public final CardItemBinding getBinding() {
            return this.binding;
        }

        /** A private method for handling card item clicks. Calls {@code onCardSelected} method
         * of {@link CardClickCallback}.
         *
         * @param holder Instance of this class.
         * @param card Card which was clicked.
         * @param view View from which the {@link android.view.View.OnClickListener} was called.
         */
        private static void onCardClicked (
                CardViewHolder holder,
                GeneralCard card,
                View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(card, "$card");
            // Only the card's id is passed on; the holder is passed in to supply the callback
            // because the method is static.
            holder.playlistCallback.onCardSelected(card.getCardId());
        }
    }
}
