/*
 * Binds one GeneralCard into a list row and sends its taps to a CardActionListener. bind sets the
 * lifecycle owner, loads the cover URL into the icon and passes the title to bindText. It then
 * applies pending bindings and sizes the CardView from the position given at construction. Tapping
 * the icon sends the card id to onCardClick. Tapping the action button gives haptic feedback and
 * sends the id to onLongClick. Unlike the grid holder, there is no scan-entry branch and no view
 * tag, so every card is bound the same way.
 */
package app.cards2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import app.binding.CardRowBinding;
import app.cards.sort.CardActionListener;
import app.library.model.MediaCardsKt;

import com.torvovik.yoto.datamodels.GeneralCard;




/**
 * View holder for library card in the list appearance
 */
public final class LibraryListViewHolder extends BaseCardViewHolder {
    private final CardRowBinding binding;
    private final LifecycleOwner lifecycleOwner;
    private final CardActionListener callback;
    /**
     * Used only as the setCardWidth argument, so the row width follows the construction-time
     * position, not any later one.
     */
    private final int itemPosition;

    public LibraryListViewHolder(final CardRowBinding binding, final LifecycleOwner lifecycleOwner, int itemPosition, final CardActionListener callback) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.itemPosition = itemPosition;
        this.callback = callback;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bind(final GeneralCard card) {
        Intrinsics.checkNotNullParameter(card, "card");
        final CardRowBinding binding = this.binding;
        // Set on each bind, so LiveData in binding expressions is observed with this owner.
        binding.setLifecycleOwner(this.lifecycleOwner);
        ImageView imageView = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.libraryCardContentImage");
        this.loadImage(imageView, MediaCardsKt.getCoverUrl(card));
        final TextView title = this.binding.title;
        Intrinsics.checkNotNullExpressionValue(title, "binding.libraryCardListTitle");
        // bindText receives card.getTitle() as is, including when it is null.
        this.bindText(title, card.getTitle());
        this.binding.executePendingBindings();
        CardView cardView = this.binding.card;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.libraryCardImageCardview");
        this.setCardWidth(cardView, this.itemPosition);
        final ImageView icon = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "binding.libraryCardContentImage");

        // A local action capturing this bind's card, made fresh on every bind. invoke calls
        // onClick and returns Unit.INSTANCE to satisfy Function0.
        final class OpenItemAction extends Lambda implements Function0 {
            OpenItemAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            /**
             * Invoked when the action is clicked
             */
            public final void onClick() {
                LibraryListViewHolder.this.callback.onCardClick(card.getCardId());
            }
        }

        this.setClickAction((View) icon, new OpenItemAction());
        final ImageButton actionButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.libraryPlayButton");

        final class PlayItemAction extends Lambda implements Function0 {
            PlayItemAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            /**
             * Invoked when the action is clicked
             */
            public final void onClick() {
                // Feedback is given on the action button itself, then the captured card id goes to
                // onLongClick.
                LibraryListViewHolder.this.binding.actionButton.performHapticFeedback(0);
                LibraryListViewHolder.this.callback.onLongClick(card.getCardId());
            }
        }

        this.setClickAction((View) actionButton, new PlayItemAction());
        final ImageButton imageButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.libraryPlayButton");
        // Touch scaling is set on the action button after its click action is attached.
        this.setTouchScale(imageButton);
    }
}
