/*
 * Abstract data-binding base for a card layout that keeps its image, card, label and action-button
 * views in public final fields for direct access.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AltTextCardBase extends ViewDataBinding {

    public final ImageView imageView;

    public final CardView cardView;

    public final TextView labelText;

    public final ImageButton actionButton;

    /**
     * A subclass looks these views up and passes them in; localFieldCount is the number of
     * observable slots ViewDataBinding tracks.
     */
    protected AltTextCardBase(Object bindingComponent, View root, int localFieldCount,
                              ImageView imageView, CardView cardView, TextView labelText,
                              ImageButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.cardView = cardView;
        this.labelText = labelText;
        this.actionButton = actionButton;
    }

}
