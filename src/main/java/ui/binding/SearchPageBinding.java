/*
 * Concrete binding for the main page layout. The constructor maps the inflated tree into 30 slots
 * and passes 28 views plus the included search-and-sort toolbar binding to MainPageBinding. It
 * then links the toolbar as a contained binding. Rebind state is a dirty-flag word guarded by this
 * object's lock, set by invalidateAll and by the toolbar's whole-object change notifications.
 * executeBindings clears that word and forwards to the toolbar, because this layout sets no values
 * of its own.
 */
package ui.binding;

import android.view.View;

import th.BindingIds;
import th.ViewIds;

public class SearchPageBinding extends MainPageBinding {
    /**
     * The root, slot 0, holds one include, search_and_sort_toolbar, which is placed at slot 1.
     * sViewsWithIds maps each view id to a slot from 2 to 29.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    // 0x1: included toolbar changed, 0x2: full rebind pending
    private long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0,
            new String[]{"search_and_sort_toolbar"},
            new int[]{1},
            new int[]{app.search.SearchLayoutIds.searchBarLayoutId});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.mainAppBarLayout, 2);
        sViewsWithIds.put(ViewIds.mainToolbar, 3);
        sViewsWithIds.put(ViewIds.mainTextEighth, 4);
        sViewsWithIds.put(ViewIds.mainButtonBack, 5);
        sViewsWithIds.put(ViewIds.mainImageSecond, 6);
        sViewsWithIds.put(ViewIds.mainTextSeventh, 7);
        sViewsWithIds.put(ViewIds.mainSwipeRefresh, 8);
        sViewsWithIds.put(ViewIds.mainScrollContent, 9);
        sViewsWithIds.put(ViewIds.mainLayoutThird, 10);
        sViewsWithIds.put(ViewIds.mainLayoutFourth, 11);
        sViewsWithIds.put(ViewIds.mainImageFirst, 12);
        sViewsWithIds.put(ViewIds.mainTextSixth, 13);
        sViewsWithIds.put(ViewIds.mainTextFifth, 14);
        sViewsWithIds.put(ViewIds.mainLayoutSecond, 15);
        sViewsWithIds.put(ViewIds.mainTextThird, 16);
        sViewsWithIds.put(ViewIds.mainCardSecond, 17);
        sViewsWithIds.put(ViewIds.mainRecyclerViewSecond, 18);
        sViewsWithIds.put(ViewIds.mainTextSecond, 19);
        sViewsWithIds.put(ViewIds.mainLayoutFifth, 20);
        sViewsWithIds.put(ViewIds.mainTextTenth, 21);
        sViewsWithIds.put(ViewIds.mainCardThird, 22);
        sViewsWithIds.put(ViewIds.mainRecyclerViewThird, 23);
        sViewsWithIds.put(ViewIds.mainTextNinth, 24);
        sViewsWithIds.put(ViewIds.mainLayoutFirst, 25);
        sViewsWithIds.put(ViewIds.mainTextFirst, 26);
        sViewsWithIds.put(ViewIds.mainTextFourth, 27);
        sViewsWithIds.put(ViewIds.mainCardSearch, 28);
        sViewsWithIds.put(ViewIds.mainRecyclerViewFirst, 29);
    }


    public SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 30 is the root, the include and 28 id'd views. A new view id needs this count, the
        // IncludedLayouts size and the slot table updated together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow MainPageBinding's parameter order, not slot order: cardSearch comes
        // from slot 28 and the Toolbar from slot 3. A cast that points at the wrong slot fails
        // with ClassCastException during construction.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (app.search.binding.SearchAndSortToolbarBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Makes this binding the container of the toolbar binding, so this binding drives the
        // toolbar's rebinds.
        setContainedBinding(this.downloadsSearchAndSortToolbar);

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it. setRootTag then stores this binding on
        // the root for DataBindingUtil.getBinding.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is scheduled only after every field exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 and also invalidates the toolbar, so both rebind
                // in the next pass that requestRebind schedules.
                mDirtyFlags = 0x2L;
        }
        downloadsSearchAndSortToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding's flags are non-zero or if the toolbar still has pending
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (downloadsSearchAndSortToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same lifecycle owner, so any LiveData in its layout is observed
        // with this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        downloadsSearchAndSortToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only observed slot 0, the toolbar, is handled. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchToolbar((app.search.binding.SearchAndSortToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchToolbar(app.search.binding.SearchAndSortToolbarBinding SearchToolbar, int fieldId) {
        // A whole-object change sets 0x1 and returns true to request a rebind. Notifications for
        // specific fields are ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Neither flag controls any value here, so the flags are simply cleared. After
        // invalidateAll, for example, this pass clears 0x2 and the toolbar applies its own
        // invalidated bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(downloadsSearchAndSortToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
