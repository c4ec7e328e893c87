/*
 * Typed view holder for scroll_page_layout: a scroll view containing a content layout, a tag line,
 * and four action buttons, each with an icon and a spacer, under a nested header. It also holds a
 * bindable MenuViewModel presenter that subclasses set through setPresenter. inflate resolves the
 * concrete binding for the layout id. The view fields are final and set once in the constructor.
 */
package app.ui.layout;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.LayoutIds;
import app.viewmodel.MenuViewModel;

/**
 * Holds the views of scroll_page_layout: four buttons, each with an icon and a spacer view. The
 * header here is the nested page header, and a MenuViewModel presenter is bound.
 */
public abstract class ScrollPageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryAction;
    @NonNull
    public final Button quaternaryAction;
    @NonNull
    public final Button tertiaryAction;
    @NonNull
    public final Button secondaryAction;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView buttonOneIcon;
    @NonNull
    public final ImageView buttonTwoIcon;
    @NonNull
    public final ImageView buttonThreeIcon;
    @NonNull
    public final ImageView buttonQuatroIcon;
    @Bindable
    protected MenuViewModel mPresenter;
    @NonNull
    public final NestedPageHeaderBinding nestedHeader;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View spaceOne;
    @NonNull
    public final View spaceTwo;
    @NonNull
    public final View spaceThree;
    @NonNull
    public final View spaceFour;
    @NonNull
    public final TextView tagLineText;

    /**
     * Abstract, so the concrete binding decides how a new presenter, which may be null, is stored
     * and rebound.
     */
    public abstract void setPresenter(@Nullable MenuViewModel menuViewModel);

    /**
     * The parameters are ordered by view, not by field. buttonOne2 to buttonQuatro2 become
     * primaryAction, secondaryAction, tertiaryAction and quaternaryAction, each followed by its
     * icon and spacer.
     */
    protected ScrollPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView2, ImageView buttonOneIcon2, Button buttonOne2, View spaceOne2, Button buttonTwo2, ImageView buttonTwoIcon2, View spaceTwo2, Button buttonThree2, ImageView buttonThreeIcon2, View spaceThree2, NestedPageHeaderBinding nestedHeader2, ConstraintLayout contentLayout2, Button buttonQuatro2, ImageView buttonQuatroIcon2, View spaceFour2, TextView tagLineText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView2;
        this.buttonOneIcon = buttonOneIcon2;
        this.primaryAction = buttonOne2;
        this.spaceOne = spaceOne2;
        this.secondaryAction = buttonTwo2;
        this.buttonTwoIcon = buttonTwoIcon2;
        this.spaceTwo = spaceTwo2;
        this.tertiaryAction = buttonThree2;
        this.buttonThreeIcon = buttonThreeIcon2;
        this.spaceThree = spaceThree2;
        this.nestedHeader = nestedHeader2;
        this.contentLayout = contentLayout2;
        this.quaternaryAction = buttonQuatro2;
        this.buttonQuatroIcon = buttonQuatroIcon2;
        this.spaceFour = spaceFour2;
        this.tagLineText = tagLineText2;
    }

    @NonNull
    public static ScrollPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.scroll_page_layout. The cast assumes that layout produces a
        // ScrollPageLayoutBinding subclass.
        return (ScrollPageLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.scroll_page_layout, root, attachToRoot, component);
    }
}
