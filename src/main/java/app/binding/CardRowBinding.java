/*
 * Holds final references to a card row item's icon, card container, title text and action button,
 * assigned once in the constructor after the binding component, root and observed-field count are
 * passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding extends ViewDataBinding {
    public final ImageButton actionButton;
    public final CardView card;
    public final ImageView icon;
    public final TextView title;

    protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, CardView card, TextView title, ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.title = title;
        this.actionButton = actionButton;
    }
}
