/*
 * Declares the view fields and the DeviceItem model slot for a data-bound panel with two images, a
 * title and an inner container. Subclasses implement setModel, and getModel returns whatever they
 * store in the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.device2.DeviceItem;

public abstract class ImagePanelBinding extends ViewDataBinding {
    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView titleText;

    public final ConstraintLayout container;

    /**
     * Null until setModel is called.
     */
    protected DeviceItem model;

    protected ImagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftImage, ImageView rightImage, TextView titleText,
            ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.container = container;
    }

    public abstract void setModel(DeviceItem model);

    public DeviceItem getModel() {
        return model;
    }
}
