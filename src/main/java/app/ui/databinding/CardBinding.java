/*
 * Declares the view fields of a data-bound card layout and its DeviceItemState model slot.
 * CardBindingImpl fills the fields from its mapBindings array and implements setModel. No getter
 * is declared, so the model field is reachable only from subclasses and the package.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import account.DeviceItemState;

public abstract class CardBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView footerText;

    public final ImageButton actionButton;

    public final ConstraintLayout footerLayout;

    public final TextView badgeText;

    public final View dividerView;

    /**
     * Null until setModel runs; CardBindingImpl's executeBindings then binds zero and null values.
     */
    protected DeviceItemState model;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, TextView titleText, TextView subtitleText,
            TextView detailText, TextView footerText, ImageButton actionButton,
            ConstraintLayout footerLayout, TextView badgeText, View dividerView) {
        // _localFieldCount fixes how many observed values the subclass can register;
        // CardBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.dividerView = dividerView;
    }

    public abstract void setModel(DeviceItemState model);
}
