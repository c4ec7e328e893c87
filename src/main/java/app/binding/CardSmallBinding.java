/*
 * Holds final references to a small card item's left and right icons, card container, title text
 * and action button. Each is assigned once in the constructor, after the binding component, root
 * and observed-field count go to ViewDataBinding, and subclasses supply the actual views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSmallBinding extends ViewDataBinding {
    public final ImageButton actionButton;
    public final CardView cardView;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView titleText;

    protected CardSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconLeft, ImageView iconRight, CardView cardView, TextView titleText,
        ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.cardView = cardView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }
}
