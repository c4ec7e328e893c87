/*
 * Declares the typed view handles of a layout and the PrepareDeviceViewModel reference for a
 * concrete binding to fill. The view fields are final and set once in the constructor, and
 * setViewModel is left to the subclass.
 */
package app.databinding;

import app.pairing.PrepareDeviceViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    /**
     * Filled by the subclass's setViewModel; null until then.
     */
    protected PrepareDeviceViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    /**
     * Binding of an included layout rather than a View, so it carries its own views and
     * pending-binding state.
     */
    @NonNull
    public final ItemIconBaseBinding closeHeader;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView actionIcon;

    /**
     * The base is set up with the component, root and observed-field count before the final
     * handles are assigned in parameter order, which callers must match.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, ImageView logoImage
        , TextView titleText, ItemIconBaseBinding closeHeader, Button primaryButton
        , Button secondaryButton, TextView subtitleText, TextView captionText, ImageView actionIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.closeHeader = closeHeader;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionIcon = actionIcon;
    }
    /**
     * Takes a PrepareDeviceViewModel or null; storing it and triggering any rebind are up to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable PrepareDeviceViewModel viewModel);
}
