/*
 * Abstract data-binding base that exposes a layout's image and text views as final fields, set
 * once in the constructor. The binding component, root view and local field count are passed to
 * ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView text;

    protected BaseImageTextBinding(Object _bindingComponent, View view, int _localFieldCount, ImageView image, TextView text) {
        super(_bindingComponent, view, _localFieldCount);
        this.image = image;
        this.text = text;
    }
}
