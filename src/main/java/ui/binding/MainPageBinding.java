/*
 * Declares typed references to the main page's views and inflates that layout through the
 * data-binding library. A concrete subclass, such as SearchPageBinding in this document, finds
 * each view in the inflated tree. It passes them to the protected constructor, which stores each
 * one in a public final field exactly once. The static inflate methods build the view hierarchy
 * and return the binding the library maps to the layout, cast to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.binding.SearchAndSortToolbarBinding;
import th.LayoutIds;

public abstract class MainPageBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final androidx.cardview.widget.CardView cardSearch;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewFirst;
    /**
     * The five ConstraintLayout sections come from the constructor's layoutFirst to layoutFifth
     * arguments in the order downloadedSection, downloadingSection, downloadsContainer,
     * downloadsEmptyState, notDownloadedSection, so the field name and the parameter name differ.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout downloadedSection;
    public final android.widget.TextView textFirst;
    public final androidx.cardview.widget.CardView cardSecond;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewSecond;
    public final android.widget.TextView textSecond;
    public final androidx.constraintlayout.widget.ConstraintLayout downloadingSection;
    public final android.widget.TextView textThird;
    public final androidx.constraintlayout.widget.ConstraintLayout downloadsContainer;
    /**
     * Receives the constructor's textFourth argument, and the two router fields below receive
     * imageSecond and textSeventh; there are no textFourth or textSeventh fields.
     */
    public final android.widget.TextView downloadsCount;
    public final androidx.constraintlayout.widget.ConstraintLayout downloadsEmptyState;
    public final android.widget.ImageView imageFirst;
    public final android.widget.TextView textFifth;
    public final android.widget.TextView textSixth;
    public final android.widget.ImageButton buttonBack;
    public final android.widget.ImageView downloadsRouterImage;
    public final android.widget.TextView downloadsRouterText;
    public final androidx.core.widget.NestedScrollView scrollContent;
    /**
     * Holds the binding object of an included layout, not a view. The subclass registers it as a
     * contained binding so that this binding drives the toolbar's rebinds.
     */
    public final SearchAndSortToolbarBinding downloadsSearchAndSortToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.TextView textEighth;
    public final androidx.cardview.widget.CardView cardThird;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewThird;
    public final android.widget.TextView textNinth;
    public final androidx.constraintlayout.widget.ConstraintLayout notDownloadedSection;
    public final android.widget.TextView textTenth;
    public final androidx.appcompat.widget.Toolbar toolbar;


    /**
     * Only stores references. _localFieldCount goes to the base class as the number of observed
     * slots, and SearchPageBinding passes 1 for its included toolbar. Subclasses pass the views in
     * this parameter order, so inserting or reordering a parameter means changing every subclass
     * argument list and its casts to match.
     */
    protected MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.cardview.widget.CardView cardSearch
        , androidx.recyclerview.widget.RecyclerView recyclerViewFirst
        , androidx.constraintlayout.widget.ConstraintLayout layoutFirst
        , android.widget.TextView textFirst
        , androidx.cardview.widget.CardView cardSecond
        , androidx.recyclerview.widget.RecyclerView recyclerViewSecond
        , android.widget.TextView textSecond
        , androidx.constraintlayout.widget.ConstraintLayout layoutSecond
        , android.widget.TextView textThird
        , androidx.constraintlayout.widget.ConstraintLayout layoutThird
        , android.widget.TextView textFourth
        , androidx.constraintlayout.widget.ConstraintLayout layoutFourth
        , android.widget.ImageView imageFirst
        , android.widget.TextView textFifth
        , android.widget.TextView textSixth
        , android.widget.ImageButton buttonBack
        , android.widget.ImageView imageSecond
        , android.widget.TextView textSeventh
        , androidx.core.widget.NestedScrollView scrollContent
        , SearchAndSortToolbarBinding searchToolbarInclude
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.TextView textEighth
        , androidx.cardview.widget.CardView cardThird
        , androidx.recyclerview.widget.RecyclerView recyclerViewThird
        , android.widget.TextView textNinth
        , androidx.constraintlayout.widget.ConstraintLayout layoutFifth
        , android.widget.TextView textTenth
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cardSearch = cardSearch;
        this.recyclerViewFirst = recyclerViewFirst;
        this.downloadedSection = layoutFirst;
        this.textFirst = textFirst;
        this.cardSecond = cardSecond;
        this.recyclerViewSecond = recyclerViewSecond;
        this.textSecond = textSecond;
        this.downloadingSection = layoutSecond;
        this.textThird = textThird;
        this.downloadsContainer = layoutThird;
        this.downloadsCount = textFourth;
        this.downloadsEmptyState = layoutFourth;
        this.imageFirst = imageFirst;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.buttonBack = buttonBack;
        this.downloadsRouterImage = imageSecond;
        this.downloadsRouterText = textSeventh;
        this.scrollContent = scrollContent;
        this.downloadsSearchAndSortToolbar = searchToolbarInclude;
        this.swipeRefresh = swipeRefresh;
        this.textEighth = textEighth;
        this.cardThird = cardThird;
        this.recyclerViewThird = recyclerViewThird;
        this.textNinth = textNinth;
        this.notDownloadedSection = layoutFifth;
        this.textTenth = textTenth;
        this.toolbar = toolbar;
    }
    /**
     * Takes whatever component DataBindingUtil currently holds as its default, so binding adapters
     * from a component set with setDefaultComponent apply to this layout as well.
     */
    public static MainPageBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainPageBinding inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates LayoutIds.main_page with a null parent and attachToParent false, so the caller
        // must add getRoot() to its own container. The cast holds only while the layout's
        // generated binding extends MainPageBinding.
        return (MainPageBinding)ViewDataBinding.inflateInternal(inflater
            , LayoutIds.main_page
            , null
            , false
            , bindingComponent
        );
    }
}
