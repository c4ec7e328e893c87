/*
 * Click listener that stores nine values at construction and, on each click, hands them to
 * DialogService.dispatchShareClick along with the clicked view. It holds no logic of its own, so a
 * change in click behaviour belongs in dispatchShareClick. The fields are public and final, so the
 * values stay fixed for the listener's lifetime.
 */
package app.library;

import android.view.View;

public final class CardActionClickListener implements View.OnClickListener {
    public final boolean selectable;
    public final DialogService actionHandler;
    public final String cardId;
    public final String cardTitle;
    public final CardSource source;
    public final String actionLabel;
    public final String actionType;
    public final org.threeten.bp.OffsetDateTime listener;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public CardActionClickListener(
            boolean selectable,
            DialogService actionHandler,
            String cardId,
            String cardTitle,
            CardSource source,
            String actionLabel,
            String actionType,
            org.threeten.bp.OffsetDateTime listener,
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet
    ) {
        this.selectable = selectable;

        this.actionHandler = actionHandler;

        this.cardId = cardId;

        this.cardTitle = cardTitle;

        this.source = source;

        this.actionLabel = actionLabel;

        this.actionType = actionType;

        this.listener = listener;

        this.bottomSheet = bottomSheet;
    }

    /**
     * Passes every stored value unchanged, in constructor order, and adds the clicked row view as
     * the last argument.
     */
    @Override
    public final void onClick(
            View rowView
    ) {
        DialogService.dispatchShareClick(
                selectable,
                actionHandler,
                cardId,
                cardTitle,
                source,
                actionLabel,
                actionType,
                listener,
                bottomSheet,
                rowView
        );
    }
}
