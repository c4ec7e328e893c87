/*
 * Holds final references to the views of a card grid item (two image views, a card container, two
 * text views and an action button), each set once in the constructor for subclasses and callers to
 * read. The constructor first passes the binding component, root view and observed-field count
 * straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {
    public final ImageButton actionButton;
    public final CardView cardView;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView subtitleText;
    public final TextView titleText;

    protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconLeft, ImageView iconRight, CardView cardView, TextView titleText,
        TextView subtitleText, ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
