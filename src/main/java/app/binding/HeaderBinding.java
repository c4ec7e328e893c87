/*
 * Declares the five view fields of the header layout on top of ViewDataBinding and forwards the
 * binding component, root and observed-field count to the superclass. Subclasses locate the views;
 * this type only stores them once, in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public final ImageView topImage;

    public final ImageView bottomImage;

    public final ConstraintLayout container;

    public final TextView caption;

    public final ImageView badge;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView topImage, ImageView bottomImage, ConstraintLayout container,
            TextView caption, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.container = container;
        this.caption = caption;
        this.badge = badge;
    }
}
