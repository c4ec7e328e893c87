/*
 * Concrete binding for the library screen that embeds the search-and-sort toolbar binding and
 * drives four view properties from LiveData on MyLibraryViewModel. setViewModel and the onChange
 * handlers OR bits into dirtyFlags, and a rebind is requested. executeBindings then snapshots and
 * clears the bits, re-registers observers for the affected LiveData, and updates just the views
 * whose bits are set. The toolbar binding shares this binding's lifecycle owner, invalidation,
 * pending state and binding pass.
 */
package app.binding;

import androidx.lifecycle.MutableLiveData;
import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;
import app.library.model.CardCategory;
import app.search.SearchLayoutIds;
import app.search.binding.SearchAndSortToolbarBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvovik.yoto.library.ExpandedMenu;

public class LibraryFragmentBinding extends LibraryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit map: 0x1 card-limit LiveData, 0x2 visible-limit LiveData, 0x4 toolbar, 0x8 selected tab,
     * 0x10 page-limit LiveData, 0x20 view model, 0x40 invalidate all.
     */
    private long dirtyFlags = -1;

    static {
        // There are 16 binding slots. Slot 0, the root, includes the search_and_sort_toolbar
        // layout, and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0
                , new String[]{"search_and_sort_toolbar"}
                , new int[]{5}
                , new int[]{SearchLayoutIds.searchBarLayoutId});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 15 are views found by ID. Slots 1 to 4 are not in this map; they are the
        // views whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.refreshLayout, 6);
        sViewsWithIds.put(ViewIds.appBarLayout, 7);
        sViewsWithIds.put(ViewIds.collapsingToolbar, 8);
        sViewsWithIds.put(ViewIds.headerLayout, 9);
        sViewsWithIds.put(ViewIds.iconImage, 10);
        sViewsWithIds.put(ViewIds.countText, 11);
        sViewsWithIds.put(ViewIds.logoImage, 12);
        sViewsWithIds.put(ViewIds.contentLayout, 13);
        sViewsWithIds.put(ViewIds.expandedMenu, 14);
        sViewsWithIds.put(ViewIds.dimmedArea, 15);
    }

    public LibraryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LibraryFragmentBinding(
            DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The 5 is the count of local observable fields, ids 0 to 4 in onFieldChange. It is
        // unrelated to bindings[5], which holds the included toolbar binding.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[13]
                , (ExpandedMenu) bindings[14]
                , (SearchAndSortToolbarBinding) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (AppBarLayout) bindings[7]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (CollapsingToolbarLayout) bindings[8]
                , (ViewPager) bindings[1]
                , (SwipeRefreshLayout) bindings[6]
                , (View) bindings[15]);
        // Makes the toolbar a contained binding, so its rebind requests go through this binding.
        this.setContainedBinding(this.searchToolbar);
        this.coordinatorLayout.setTag(null);
        this.menuIcon.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        this.pager.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar's LiveData-backed bindings need the owner as well to observe.
        this.searchToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every other bit with 0x40, which lies inside each mask in
            // executeBindings, so the next pass recomputes all four views; the toolbar is
            // invalidated alongside.
            dirtyFlags = 0x40L;
        }
        this.searchToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the toolbar has work; the toolbar is asked after this
        // lock is released.
        return this.searchToolbar.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes
        // ViewDataBinding request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeSearchToolbar((SearchAndSortToolbarBinding) object, fieldId);
            case 3:
                return onChangeViewModelItems((MutableLiveData<CardCategory>) object, fieldId);
            case 4:
                return onChangeViewModelLabel((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(MyLibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs 0x20 so earlier pending bits survive. Since 0x20 is in every LiveData mask, the
            // next pass re-registers all four slots against the new model, replacing the observers
            // on the old one.
            dirtyFlags |= 0x20L;
        }
        super.notifyPropertyChanged(BindingKeys.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int label = 0;
        int countVisibility = 0;
        int pagerVisibility = 0;
        MyLibraryViewModel viewModel = this.viewModel;
        int titleVisibility = 0;
        // 0x7b covers every bit except 0x4, so a toolbar-only change skips all LiveData reads and
        // reaches executeBindingsOn directly.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Integer> visibilityLiveData =
                        viewModel != null ? viewModel.getCardLimit() : null;
                // With a null view model the slot's registration is cleared and pagerVisibility
                // stays 0, which is View.VISIBLE.
                updateLiveDataRegistration(0, visibilityLiveData);
                Integer visibility = visibilityLiveData != null ? visibilityLiveData.getValue() : null;
                // safeUnbox turns a null value into 0; for example, a value of View.GONE (8) hides
                // the pager at the end of the pass.
                pagerVisibility = safeUnbox(visibility);
            }

            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Integer> visibilityLiveData =
                        viewModel != null ? viewModel.getVisibleLimit() : null;
                updateLiveDataRegistration(1, visibilityLiveData);
                Integer visibility = visibilityLiveData != null ? visibilityLiveData.getValue() : null;
                titleVisibility = safeUnbox(visibility);
            }

            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<CardCategory> category = viewModel != null ? viewModel.getSelectedTab() : null;
                updateLiveDataRegistration(3, category);
                CardCategory itemCategory = category != null ? category.getValue() : null;
                // The category's index is used as a string resource ID below; a missing model, tab
                // or category yields 0.
                label = itemCategory != null ? itemCategory.getIndex() : 0;

            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Integer> countLiveData =
                        viewModel != null ? viewModel.getPageLimit() : null;
                updateLiveDataRegistration(4, countLiveData);
                Integer count = countLiveData != null ? countLiveData.getValue() : null;
                countVisibility = safeUnbox(count);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // countVisibility holds the getPageLimit value and is applied as the visibility of the
            // toolbar's root view.
            this.searchToolbar.getRoot().setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.menuIcon.setVisibility(titleVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A label of 0 clears the text; otherwise getText resolves it through the view's
            // context and throws if it is not a string resource.
            this.emptyText.setText(label != 0 ? this.emptyText.getContext().getText(label) : null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.pager.setVisibility(pagerVisibility);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits are set here.
        executeBindingsOn(this.searchToolbar);
    }

    private boolean onChangeSearchToolbar(
            SearchAndSortToolbarBinding ViewDataBinding, int fieldId) {
        // Only the all-properties notification marks the toolbar bit; other field IDs are ignored
        // and cause no rebind.
        if (fieldId == BindingKeys.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 4 holds the getPageLimit LiveData; bit 0x10 recomputes the toolbar root's visibility.
     */
    private boolean onChangeViewModelLabel(MutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BindingKeys.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getSelectedTab; bit 0x8 refreshes emptyText.
     */
    private boolean onChangeViewModelItems(
            MutableLiveData<CardCategory> LiveData
            , int fieldId) {
        if (fieldId == BindingKeys.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 0 holds the getCardLimit LiveData, so this bit drives pager visibility.
     */
    private boolean onChangeViewModelCount(
            MutableLiveData<Integer> LiveData
            , int fieldId) {
        if (fieldId == BindingKeys.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getVisibleLimit; bit 0x2 updates menuIcon and titleText together.
     */
    private boolean onChangeViewModelVisibility(
            MutableLiveData<Integer> liveData
            , int fieldId) {
        if (fieldId == BindingKeys.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingKeys.VIEW_MODEL is accepted; a value of another type throws
        // ClassCastException at the cast, and other IDs return false.
        if (BindingKeys.VIEW_MODEL == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
