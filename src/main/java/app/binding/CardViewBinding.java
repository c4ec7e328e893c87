/*
 * Abstract data-binding base for a card item layout, holding its preview image, card, action
 * button and overlay layout as public final view fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {

    public final ImageView previewImage;

    public final CardView cardView;

    public final ImageButton actionButton;

    public final RelativeLayout overlayLayout;

    /**
     * Views arrive already resolved from a subclass, in the order previewImage, cardView,
     * actionButton, overlayLayout; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewImage, CardView cardView, ImageButton actionButton, RelativeLayout overlayLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.overlayLayout = overlayLayout;
    }

}
