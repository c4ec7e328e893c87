/*
 * Abstract binding for the setup header: a back button, a background layout, title text and a
 * start progress image. A subclass constructor sets these once as final public fields. No
 * variables are declared here, so a subclass has nothing to bind beyond these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SetupHeaderBinding extends ViewDataBinding {
    public final ImageView startProgressbar;
    public final ImageView backButton;
    public final ConstraintLayout headerBackground;
    public final TextView titleText;

    /**
     * Parameter order is back button, background, title, progress bar. Subclass constructors must cast their slots in
     * this order.
     */
    protected SetupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ConstraintLayout headerBackground, TextView titleText, ImageView startProgressbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.headerBackground = headerBackground;
        this.titleText = titleText;
        this.startProgressbar = startProgressbar;
    }
}
