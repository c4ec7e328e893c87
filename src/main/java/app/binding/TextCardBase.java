/*
 * Abstract data-binding base for a text card layout, exposing its thumbnail, card, title and menu
 * button views as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBase extends ViewDataBinding {

    public final ImageView thumbnail;

    public final CardView cardView;

    public final TextView titleText;

    public final ImageButton menuButton;

    /**
     * Views come resolved from a subclass; localFieldCount tells ViewDataBinding how many
     * observable slots to reserve.
     */
    protected TextCardBase(Object bindingComponent, View root, int localFieldCount,
                           ImageView thumbnail, CardView cardView, TextView titleText,
                           ImageButton menuButton) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.titleText = titleText;
        this.menuButton = menuButton;
    }

}
