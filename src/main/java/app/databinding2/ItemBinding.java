/*
 * Base data-binding class for a list item layout: it holds final references to the item's
 * container, three text views, a check box and two plain views. It declares no view model variable
 * and no inflate helper. The concrete subclass maps the views and passes them to this constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public final View separator;
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final TextView durationText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          View divider,
                          ConstraintLayout container, TextView titleText,
                          TextView subtitleText, TextView durationText, CheckBox checkBox,
                          View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.checkBox = checkBox;
        this.separator = separator;
    }
}
