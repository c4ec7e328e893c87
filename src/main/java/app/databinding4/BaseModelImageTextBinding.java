/*
 * Abstract data-binding base that exposes a layout's image and text views and holds a
 * LiveStringHolder model. Subclasses implement setModel to store the model and refresh the text.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.family.LiveStringHolder;

public abstract class BaseModelImageTextBinding extends ViewDataBinding {
    public final ImageView image;
    /**
     * Stays null until a subclass's setModel assigns it.
     */
    protected LiveStringHolder model;
    public final TextView text;

    public abstract void setModel(LiveStringHolder randomString);

    protected BaseModelImageTextBinding(Object _bindingComponent, View view, int _localFieldCount, ImageView image, TextView text) {
        super(_bindingComponent, view, _localFieldCount);
        this.image = image;
        this.text = text;
    }
}
