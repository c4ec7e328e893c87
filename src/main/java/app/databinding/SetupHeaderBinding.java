package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for header bindings. It holds the root container and its icon, badge and title views;
 * subclasses supply the binding logic.
 */
public abstract class SetupHeaderBinding extends ViewDataBinding {
    public final ImageView badge;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * Parameter order is icon, root, title, badge. Subclass constructors must cast their slots in
     * this order.
     */
    protected SetupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout root, TextView title, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.title = title;
        this.badge = badge;
    }
}
