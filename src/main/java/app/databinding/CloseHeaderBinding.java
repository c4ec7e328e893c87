/*
 * Declares the typed view handles for a close-header layout and the PairMyPhoneViewModel reference
 * that a concrete binding fills. A subclass maps the inflated views, passes them up through the
 * single constructor and implements setViewModel; the view fields are final and set once there,
 * while the model is stored separately and read when bindings run.
 */
package app.databinding;

import app.pairing.PairMyPhoneViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CloseHeaderBinding extends ViewDataBinding {
    /**
     * Current model, written by the subclass's setViewModel and read during executeBindings; null
     * until a model is set.
     */
    protected PairMyPhoneViewModel mViewModel;
    @NonNull
    public final ItemIconBaseBinding includedHeader;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ImageView badgeIcon;

    /**
     * The binding component, root and count of observed local fields go to ViewDataBinding first;
     * the final view handles can only be assigned here, in this parameter order.
     */
    protected CloseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemIconBaseBinding includedHeader, androidx.constraintlayout.widget.Guideline guideline
        , ImageView closeIcon, TextView titleText, TextView subtitleText, Button primaryButton
        , Button secondaryButton, TextView counterText, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ImageView iconImage, TextView badgeText, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.guideline = guideline;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.counterText = counterText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
    }
    /**
     * CloseHeaderBindingImpl stores the model, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable PairMyPhoneViewModel viewModel);
}
