/*
 * Typed view holder for list_layout: two rows, each with an icon, a title, a subtitle and an end
 * icon, separated by a divider, under a nested page header. inflate resolves the concrete binding
 * for the layout id. The fields are final and set only in the constructor.
 */
package app.ui.layout;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.LayoutIds;

public abstract class ListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final View listDividerOne;
    @NonNull
    public final NestedPageHeaderBinding nestedHeader;
    @NonNull
    public final ImageView secondRowIcon;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView secondRowSubtitle;
    @NonNull
    public final TextView secondRowTitle;
    @NonNull
    public final ImageView secondRowEndIcon;
    @NonNull
    public final ImageView firstRowEndIcon;
    @NonNull
    public final ImageView firstRowIcon;
    @NonNull
    public final TextView firstRowSubtitle;
    @NonNull
    public final TextView firstRowTitle;

    /**
     * The parameters come in a fixed order that differs from the field order. secondRowLayout2
     * becomes rowLayout and contentConstraintLayout2 becomes innerLayout, so a caller must match
     * positions rather than names.
     */
    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedPageHeaderBinding nestedView2, ImageView secondRowIcon2, ConstraintLayout secondRowLayout2, TextView secondRowSubtitle2, TextView secondRowTitle2, View listDividerOne2, ImageView secondRowEndIcon2, ImageView firstRowEndIcon2, ImageView firstRowIcon2, ConstraintLayout contentConstraintLayout2, TextView firstRowSubtitle2, TextView firstRowTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedHeader = nestedView2;
        this.secondRowIcon = secondRowIcon2;
        this.rowLayout = secondRowLayout2;
        this.secondRowSubtitle = secondRowSubtitle2;
        this.secondRowTitle = secondRowTitle2;
        this.listDividerOne = listDividerOne2;
        this.secondRowEndIcon = secondRowEndIcon2;
        this.firstRowEndIcon = firstRowEndIcon2;
        this.firstRowIcon = firstRowIcon2;
        this.innerLayout = contentConstraintLayout2;
        this.firstRowSubtitle = firstRowSubtitle2;
        this.firstRowTitle = firstRowTitle2;
    }

    /**
     * Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.list_layout. The cast relies on that layout resolving to a
        // ListLayoutBinding subclass.
        return (ListLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.list_layout, root, attachToRoot, component);
    }
}
