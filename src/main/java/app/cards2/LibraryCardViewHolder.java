/*
 * Binds one GeneralCard into a grid card and sends its taps to a MyOwnedCardsCallback. bind picks
 * one of two layouts from the card id. The "scan_a_card" entry shows only the overlay, and a tap
 * on the overlay asks the callback for a scan. Any other card shows its cover image and action
 * button and gets a view tag built from its title. Both paths size the CardView from the position
 * given at construction. Taps are wired through the base holder's setClickAction with
 * zero-argument function objects that call the callback.
 */
package app.cards2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import app.binding.CardViewBinding;
import app.cards.sort.MyOwnedCardsCallback;
import app.library.model.MediaCardsKt;

import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.Locale;


import navigation.ViewUtils;




/**
 * A view holder for a card entry in the library, or for the scan-a-card entry.
 * Handles also the items actions
 */
public final class LibraryCardViewHolder extends BaseCardViewHolder {
    private final CardViewBinding binding;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Gets every action from this holder: onScanRequested for the scan entry, and onCardClick or
     * onLongClick with the card id for other cards.
     */
    private final MyOwnedCardsCallback callback;
    /**
     * Fixed at construction and used only as the setCardWidth argument, so every rebind of this
     * holder passes the same position.
     */
    private final int itemPosition;

    /**
     * Creates a new view holder for the given view layout
     *
     * @param binding view
     */

    public LibraryCardViewHolder( CardViewBinding binding,
                                  LifecycleOwner lifecycleOwner, int itemPosition,
                                  MyOwnedCardsCallback callback) {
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


    /**
     * Binds the card to the holder's views.
     *
     * @param card the card to show
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bind( GeneralCard card) {
        Intrinsics.checkNotNullParameter(card, "card");
        final CardViewBinding cardViewBinding = this.binding;
        // Setting the lifecycle owner on each bind lets LiveData-backed binding expressions update
        // while that owner is active.
        cardViewBinding.setLifecycleOwner(this.lifecycleOwner);
        // Intrinsics.areEqual accepts null, so a card with a null id takes the ordinary-card
        // branch.
        if (Intrinsics.areEqual(card.getCardId(), "scan_a_card")) {
            // The root gets this fixed tag, while ordinary cards get a tag built from their title,
            // so a lookup by tag can find the scan entry.
            this.binding.getRoot().setTag("scan_a_card");
            RelativeLayout relativeLayout = this.binding.overlayLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.scanCardLayout");
            // Each branch sets the overlay, preview image and action button visibility explicitly.
            // A holder bound again with the other kind of entry therefore keeps none of the old
            // visibility.
            ViewUtils.show(relativeLayout);
            final ImageView imageView = this.binding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.libraryCardContentImage");
            ViewUtils.hide(imageView);
            final ImageButton imageButton = this.binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.libraryPlayButton");
            ViewUtils.hide(imageButton);
            RelativeLayout relativeLayout2 = this.binding.overlayLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.scanCardLayout");
            // Tapping the overlay invokes ShowScanCardRef, which calls onScanRequested on this
            // holder's callback.
            this.setClickAction(relativeLayout2, new ShowScanCardRef(this.callback));
            CardView cardView = this.binding.cardView;
            Intrinsics.checkNotNullExpressionValue(cardView, "binding.libraryCardImageCardview");
            this.setCardWidth(cardView, this.itemPosition);
        } else {
            final ImageView imageView2 = this.binding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.libraryCardContentImage");
            ViewUtils.show(imageView2);
            final ImageButton imageButton2 = this.binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.libraryPlayButton");
            ViewUtils.show(imageButton2);
            RelativeLayout relativeLayout3 = this.binding.overlayLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.scanCardLayout");
            ViewUtils.hide(relativeLayout3);
            ImageView imageView3 = this.binding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView3, "binding.libraryCardContentImage");
            // The cover comes from MediaCardsKt.getCoverUrl(card), and the title also becomes the
            // image's content description.
            this.loadImage(imageView3, MediaCardsKt.getCoverUrl(card));
            this.binding.previewImage.setContentDescription(card.getTitle());
            final View root = this.binding.getRoot();
            final String title = card.getTitle();
            // tag is the lower-case title without spaces and dashes
            String tagName;
            String lowerCase;
            // A null title gives a null tag. Otherwise lowercasing uses Locale.ROOT, so the tag
            // does not depend on device language. For example, "Bed-Time Stories" becomes
            // "bed-time stories" and then "bedtimestories" after the space and dash removals
            // below.
            if (title != null) {
                lowerCase = title.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            } else {
                lowerCase = null;
            }
            if (lowerCase != null) {
                String s2;
                // With ignoreCase false, this removes every exact space. Other punctuation, such
                // as apostrophes, stays in the tag.
                s2 = StringsKt.replace(lowerCase, " ", "", false);
                if (s2 != null) {
                    tagName = StringsKt.replace(s2, "-", "", false);
                } else {
                    tagName = null;
                }
            } else {
                tagName = null;
            }
            root.setTag((Object) tagName);
            // Applies queued binding updates now instead of on the next frame, so the views
            // already hold this card's values.
            this.binding.executePendingBindings();
            CardView cardView2 = this.binding.cardView;
            Intrinsics.checkNotNullExpressionValue(cardView2, "binding.libraryCardImageCardview");
            this.setCardWidth(cardView2, this.itemPosition);
            final ImageView imageView4 = this.binding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView4, "binding.libraryCardContentImage");

            // A local action capturing this bind's card, made fresh on every bind. invoke runs
            // onClick and returns Unit.INSTANCE, as Function0 requires.
            final class OpenCardAction extends Lambda implements Function0 {
                OpenCardAction() {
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
                    // A tap on the cover image reports the captured card's id to onCardClick.
                    LibraryCardViewHolder.this.callback.onCardClick(card.getCardId());
                }
            }

            this.setClickAction(imageView4, new OpenCardAction());
            final ImageButton libraryPlayButton = this.binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(libraryPlayButton, "binding.libraryPlayButton");

            final class PlayCardAction extends Lambda implements Function0 {
                PlayCardAction() {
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
                    // A tap on the action button first gives haptic feedback on that button, then
                    // sends the card id to onLongClick, not onCardClick.
                    LibraryCardViewHolder.this.binding.actionButton.performHapticFeedback(0);
                    LibraryCardViewHolder.this.callback.onLongClick(card.getCardId());
                }
            }

            this.setClickAction(libraryPlayButton, new PlayCardAction());
            final ImageButton imageButton3 = this.binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(imageButton3, "binding.libraryPlayButton");
            // Touch scaling is set only on this ordinary-card path; the scan entry's button is
            // hidden.
            this.setTouchScale(imageButton3);
        }
    }
}
