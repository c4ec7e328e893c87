/*
 * Declares the views of a page layout that has an included header toolbar and three buttons, plus
 * a listener slot of type LoggedOutViewModel. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal and return it as this type. The constructor keeps the mapped
 * views in public final fields.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import account.LayoutResIds;
import account.LoggedOutViewModel;
import app.header.binding.IncludedToolbar;

public abstract class PageToolbarBinding extends ViewDataBinding  {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final IncludedToolbar headerBinding;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView badgeView;


    /**
     * Receives the views in parameter order. headerBinding is the included toolbar's own binding,
     * not a plain view.
     */
    protected PageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , TextView titleView
        , TextView subtitleView
        , IncludedToolbar headerBinding
        , Button actionButton
        , ImageView iconView
        , Guideline guideline
        , ConstraintLayout contentLayout
        , ImageView badgeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.headerBinding = headerBinding;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
    }

    /**
     * Set through setListener; it stays null until then.
     */
    @Nullable
    protected LoggedOutViewModel listener;
    public abstract void setListener(@Nullable LoggedOutViewModel listener);


    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    @NonNull
    public static PageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent with attachToParent false. The returned root is therefore not added
        // to any view group, and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater,
            LayoutResIds.pageToolbar, null, false, _bindingComponent);
    }

}
