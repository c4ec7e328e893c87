package app.cards2;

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

import kj.a0_2;

import wj.a_2;

import xj.o_2;
import xj.q_2;

/**
 * View holder for library card in the list appearance
 */
public final class LibraryListViewHolder extends BaseCardViewHolder {
    /**
     * Row form of a library card. There is no scan-entry case here: every card gets a cover, a
     * title, an open action and a play action.
     */
    private final CardRowBinding binding;
    private final LifecycleOwner lifecycleOwner;
    private final CardActionListener callback;
    private final int itemPosition;

    /**
     * itemPosition is captured once and feeds only setCardWidth, so it does not track the row's
     * later position.
     */
    public LibraryListViewHolder(final CardRowBinding binding, final LifecycleOwner lifecycleOwner, int itemPosition, final CardActionListener callback) {
        super(binding.u());
        o_2.f(binding, "binding");
        o_2.f(lifecycleOwner, "lifecycleOwner");
        o_2.f(callback, "callback");
        o_2.e(binding.u(), "binding.root");
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.itemPosition = itemPosition;
        this.callback = callback;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bind(final GeneralCard card) {
        o_2.f(card, "card");
        final CardRowBinding binding = this.binding;
        binding.K(this.lifecycleOwner);
        ImageView imageView = this.binding.icon;
        o_2.e(imageView, "binding.libraryCardContentImage");
        this.loadImage(imageView, MediaCardsKt.getCoverUrl(card));
        final TextView title = this.binding.title;
        o_2.e(title, "binding.libraryCardListTitle");
        this.bindText(title, card.getTitle());
        this.binding.p();
        CardView cardView = this.binding.card;
        o_2.e(cardView, "binding.libraryCardImageCardview");
        this.setCardWidth(cardView, this.itemPosition);
        final ImageView icon = this.binding.icon;
        o_2.e(icon, "binding.libraryCardContentImage");

        // Declared inside bind so they capture this call's card. Each bind creates new actions.
        final class OpenItemAction extends q_2 implements a_2 {
            OpenItemAction() {
                super(0);
            }

            @Override
            public Object E() {
                onClick();
                return a0_2.a;
            }

            /**
             * Invoked when the action is clicked
             */
            public final void onClick() {
                LibraryListViewHolder.this.callback.openItem(card.getCardId());
            }
        }

        // Tapping the icon opens the card. Only the play button gets haptic feedback and the touch
        // scale.
        this.setClickAction((View) icon, new OpenItemAction());
        final ImageButton actionButton = this.binding.actionButton;
        o_2.e(actionButton, "binding.libraryPlayButton");

        final class PlayItemAction extends q_2 implements a_2 {
            PlayItemAction() {
                super(0);
            }

            @Override
            public Object E() {
                onClick();
                return a0_2.a;
            }

            /**
             * Invoked when the action is clicked
             */
            public final void onClick() {
                // 0 is HapticFeedbackConstants.LONG_PRESS. The feedback fires before playItem is
                // called.
                LibraryListViewHolder.this.binding.actionButton.performHapticFeedback(0);
                LibraryListViewHolder.this.callback.playItem(card.getCardId());
            }
        }

        this.setClickAction((View) actionButton, new PlayItemAction());
        final ImageButton imageButton = this.binding.actionButton;
        o_2.e(imageButton, "binding.libraryPlayButton");
        this.setTouchScale(imageButton);
    }
}
