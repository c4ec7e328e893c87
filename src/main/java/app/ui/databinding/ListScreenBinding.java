/*
 * Declares the views of a list screen, including two RecyclerViews, a NestedScrollView, a
 * SwipeRefreshLayout and an included toolbar binding, together with an AccountViewModel slot. A
 * concrete subclass supplies setViewModel. Instances come from inflate, which hands the listScreen
 * layout and a binding component to ViewDataBinding.inflateInternal.
 */
package app.ui.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.AccountViewModel;
import account.LayoutResIds;
import app.header.binding.IncludedToolbar;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final RecyclerView itemList;

    public final TextView emptyText;

    public final RecyclerView secondList;

    public final TextView titleText;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The included layout is exposed as its own binding object rather than as a plain view.
     */
    public final IncludedToolbar includedBar;

    public final TextView statusText;

    public final Button retryButton;

    public final ImageButton menuButton;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView footerText;

    /**
     * Null until setViewModel is called on the concrete subclass.
     */
    protected AccountViewModel viewModel;

    /**
     * _localFieldCount is the number of observed values the concrete subclass registers.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, RecyclerView itemList, TextView emptyText,
            RecyclerView secondList, TextView titleText, NestedScrollView scrollView,
            SwipeRefreshLayout refreshLayout, IncludedToolbar includedBar, TextView statusText,
            Button retryButton, ImageButton menuButton, ConstraintLayout contentLayout,
            ImageView iconImage, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.secondList = secondList;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.includedBar = includedBar;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, passing the component returned by DataBindingUtil.getDefaultComponent().
        // attachToRoot is passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // inflateInternal inflates the listScreen layout and returns its binding; the cast throws
        // a ClassCastException unless that binding is a ListScreenBinding. With attachToRoot true
        // the new view is added to root.
        return ((ListScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutResIds.listScreen, root, attachToRoot, _bindingComponent));
    }
}
