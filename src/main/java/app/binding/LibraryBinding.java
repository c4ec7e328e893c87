/*
 * Abstract data-binding base for the library screen. It keeps the screen's views as public final
 * fields, including a nested binding for the search-and-sort toolbar, and holds the
 * MyLibraryViewModel that a concrete subclass binds. The static inflate methods inflate the
 * library layout through ViewDataBinding's inflateInternal and cast the binding created for it to
 * this type. setViewModel is left abstract, so each subclass decides how storing a model marks
 * state dirty and schedules a rebind.
 */
package app.binding;

import app.cards.sort.LayoutIds;
import app.cards.sort.MyLibraryViewModel;
import app.search.binding.SearchAndSortToolbarBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvovik.yoto.library.ExpandedMenu;

public abstract class LibraryBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ExpandedMenu expandedMenu;

    /**
     * A child binding rather than a view; its root view is reached through getRoot().
     */
    public final SearchAndSortToolbarBinding searchToolbar;

    public final CoordinatorLayout coordinatorLayout;

    public final AppBarLayout appBarLayout;

    public final ConstraintLayout headerLayout;

    public final ImageView logoImage;

    public final ImageView menuIcon;

    public final TextView titleText;

    public final ImageView sortIcon;

    public final TextView countText;

    public final TextView emptyText;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ViewPager pager;

    public final SwipeRefreshLayout refreshLayout;

    /** Backdrop behind the section menu. */
    public final View dimmedArea;

    /**
     * Written by a subclass's setViewModel and null until then.
     */
    protected MyLibraryViewModel viewModel;

    /**
     * Parameter order differs from field order; each argument is stored in the field of the same
     * name.
     */
    protected LibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout contentLayout, ExpandedMenu expandedMenu, SearchAndSortToolbarBinding searchToolbar,
                             CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout,
                             ConstraintLayout headerLayout, ImageView logoImage, ImageView menuIcon,
                             TextView titleText, ImageView sortIcon, TextView countText,
                             TextView emptyText, CollapsingToolbarLayout collapsingToolbar,
                             ViewPager pager, SwipeRefreshLayout refreshLayout, View dimmedArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.expandedMenu = expandedMenu;
        this.searchToolbar = searchToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.sortIcon = sortIcon;
        this.countText = countText;
        this.emptyText = emptyText;
        this.collapsingToolbar = collapsingToolbar;
        this.pager = pager;
        this.refreshLayout = refreshLayout;
        this.dimmedArea = dimmedArea;
    }

    public abstract void setViewModel(MyLibraryViewModel viewModel);

    /**
     * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
     * parameters and the inflated view is not added to it.
     */
    public static LibraryBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryBinding inflateWithComponent(LayoutInflater parent
            , ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for LayoutIds.library is not a
        // LibraryBinding.
        return (LibraryBinding) inflateInternal(parent, LayoutIds.library, root, attachToRoot, component);
    }

}
