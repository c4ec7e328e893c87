/*
 * Each view handle is filled from the slot array that DetailBindingImpl builds, cast to its type
 * and passed up through the single constructor. The PairingViewModel is held apart from the views
 * and changes only through setViewModel.
 */
package app.databinding;

import app.pairing.PairingViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the detail binding. It exposes 22 views as fields plus the PairingViewModel. The fields
 * are final and assigned once in the constructor from the slots the implementing class picks.
 */
public abstract class DetailBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; DetailBindingImpl stores it without marking anything
     * dirty, so assigning it redraws nothing.
     */
    protected PairingViewModel mViewModel;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView selectionText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    /**
     * A view inside the layout, separate from the binding's root, which DetailBindingImpl keeps as
     * mboundView0.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ImageView bottomIcon2;
    @NonNull
    public final ImageView bottomIcon3;

    /**
     * Arguments are matched by position in this parameter list, not by slot number, so a subclass
     * has to keep this order when a view is added or moved; the base is set up first with the
     * observed-field count.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, TextView titleText, TextView subtitleText, ImageView iconImage
        , TextView labelText, TextView valueText, ImageView leftIcon, TextView noteText
        , TextView hintText, ImageView rightIcon, TextView selectionText, Button primaryButton
        , Button secondaryButton, ConstraintLayout rootLayout, TextView footerText, TextView captionText
        , TextView counterText, ImageView footerIcon, TextView badgeText, ImageView badgeIcon
        , ImageView bottomIcon2, ImageView bottomIcon3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.noteText = noteText;
        this.hintText = hintText;
        this.rightIcon = rightIcon;
        this.selectionText = selectionText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.captionText = captionText;
        this.counterText = counterText;
        this.footerIcon = footerIcon;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.bottomIcon2 = bottomIcon2;
        this.bottomIcon3 = bottomIcon3;
    }
    /**
     * Accepts null; the implementation in DetailBindingImpl only stores it.
     */
    public abstract void setViewModel(@Nullable PairingViewModel viewModel);
}
