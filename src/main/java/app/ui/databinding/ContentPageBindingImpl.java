/*
 * Binds a list screen to an AccountViewModel. Two LiveData integers from the model set the
 * visibility of the refresh layout and the scroll view, and the included toolbar gets a fixed
 * title and two colors. Setters, LiveData changes and invalidateAll each mark a bit in dirtyFlags.
 * executeBindings swaps the flags out under the lock and updates only the views whose mask
 * matches. The toolbar is a nested binding, so its lifecycle owner, invalidation, pending state
 * and execution are all forwarded to it.
 */
package app.ui.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.AccountViewModel;
import account.ColorRes;
import account.IdRes;
import account.StringRes;
import account.ViewVisibility;
import header.HeaderLayoutIds;
import app.header.binding.IncludedToolbar;

public class ContentPageBindingImpl extends ListScreenBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The view in slot 3 (headerLayout) holds an include of the layout top_page_header. That
        // include's own binding goes to slot 4, which becomes includedBar.
        includes = new IncludedLayouts(16);
        includes.setIncludes(
            3,
            new String[] {"top_page_header"},
            new int[] {4},
            new int[] {HeaderLayoutIds.topPageHeader});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.titleText, 5);
        viewsWithIds.put(IdRes.retryButton, 6);
        viewsWithIds.put(IdRes.secondList, 7);
        viewsWithIds.put(IdRes.emptyText, 8);
        viewsWithIds.put(IdRes.itemList, 9);
        viewsWithIds.put(IdRes.pageContentLayout, 10);
        viewsWithIds.put(IdRes.iconImage, 11);
        viewsWithIds.put(IdRes.footerText, 12);
        viewsWithIds.put(IdRes.menuButton, 13);
        viewsWithIds.put(IdRes.container, 14);
        viewsWithIds.put(IdRes.statusText, 15);
    }

    // one bit per binding that still has to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout mainLayout;
    private final ConstraintLayout headerLayout;

    public ContentPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private ContentPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: field 0 is the included toolbar, and fields 1 and 2 are
        // the two LiveData counts. These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[14]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[5]
            , (NestedScrollView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (IncludedToolbar) bindings[4]
            , (TextView) bindings[15]
            , (Button) bindings[6]
            , (ImageButton) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            );
        // Clears the mapping tags on the bound views, then registers the toolbar as a contained
        // binding so the toolbar's rebind requests are routed through this binding.
        this.scrollView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.includedBar);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[3];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange method accepts only the property id ViewVisibility.visible. It marks its own
     * bit (0x1 toolbar, 0x2 first count, 0x4 second count) and returns true so a rebind follows.
     * Any other id returns false and changes nothing.
     */
    private boolean onChangeHeader(IncludedToolbar toolbar, int fieldId) {
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstCount(MutableLiveData<Integer> firstCount, int fieldId) {
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCount(MutableLiveData<Integer> secondCount, int fieldId) {
        if (fieldId == ViewVisibility.visible) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IncludedToolbar) object, fieldId);
            case 1 :
                return onChangeFirstCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSecondCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner, so the same owner is passed to the
        // included toolbar too.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel ViewModel) {
        // Bit 0x8 falls in both LiveData masks in executeBindings, so a new model rereads and
        // re-registers both values.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ViewVisibility.mode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Integer> firstCount = null;
        Integer firstCountGetValue = null;
        int viewModelGetFirstCountVisibility2 = 0;
        int viewModelGetFirstCountVisibility = 0;
        LiveData<Integer> secondCount = null;
        Integer secondCountGetValue = null;
        int viewModelGetSecondCountVisibility2 = 0;
        int viewModelGetSecondCountVisibility = 0;
        // Takes and clears the flags in one locked step, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountViewModel viewModel = this.viewModel;

        // Bit layout: 0x2 first count, 0x4 second count, 0x8 model, 0x10 full invalidation. Mask
        // 0x1a covers the first count's sources and 0x1c the second's. Example: a change to the
        // first LiveData sets 0x2; 0x2 & 0x1a is nonzero and 0x2 & 0x1c is zero, so only
        // refreshLayout is updated. Bit 0x1 is in no mask, so a toolbar change only lets the pass
        // reach executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        firstCount = viewModel.getVisibility();
                    }
                    // Registers firstCount as local field 1, replacing any earlier LiveData there.
                    // With a null model the value passed is null.
                    updateLiveDataRegistration(1, firstCount);

                    if (firstCount != null) {
                        firstCountGetValue = firstCount.getValue();
                    }

                // An unset LiveData value or a null model leaves visibility at 0, which is
                // View.VISIBLE.
                if (firstCountGetValue != null) {
                    viewModelGetFirstCountVisibility = firstCountGetValue.intValue();
                }
                viewModelGetFirstCountVisibility2 = viewModelGetFirstCountVisibility;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        secondCount = viewModel.getVisibilityCompat();
                    }
                    // Registers the second LiveData the same way, as local field 2.
                    updateLiveDataRegistration(2, secondCount);

                    if (secondCount != null) {
                        secondCountGetValue = secondCount.getValue();
                    }

                if (secondCountGetValue != null) {
                    viewModelGetSecondCountVisibility = secondCountGetValue.intValue();
                }
                viewModelGetSecondCountVisibility2 = viewModelGetSecondCountVisibility;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.scrollView.setVisibility(viewModelGetSecondCountVisibility2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setVisibility(viewModelGetFirstCountVisibility2);
        }
        // Only a full invalidation sets 0x10, so the toolbar's title and colors are read from
        // resources once per invalidateAll, not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includedBar.setIconColor(ViewDataBinding.getColorFromResource(getRoot(), ColorRes.iconRes));
            this.includedBar.setTitle(getRoot().getResources().getString(StringRes.headerTitle));
            this.includedBar.setBodyColor(ViewDataBinding.getColorFromResource(getRoot(), ColorRes.bodyRes));
        }
        // Runs the toolbar's own pending bindings on every pass, after its inputs above have been
        // set.
        ViewDataBinding.executeBindingsOn(this.includedBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work when only the toolbar has some.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced by 0x10. That bit lies in
        // every mask, so the next pass rebinds everything; the toolbar is invalidated as well.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the id ViewVisibility.mode and passes the value to setViewModel; any other
        // id returns false.
        boolean variableSet = true;
        if (ViewVisibility.mode == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
