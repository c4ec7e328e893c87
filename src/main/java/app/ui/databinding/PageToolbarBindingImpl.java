/*
 * Wires the page toolbar layout's views to their fields and drives the included header. On a full
 * invalidation it sets the header's title and its icon and body colors from resources. Every bind
 * pass then runs the header's own bindings. dirtyFlags records pending work as bits, which
 * executeBindings takes and clears under the lock. The listener variable is only stored, and
 * nothing here binds it to a view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import account.ColorRes;
import account.IdRes;
import account.LoggedOutViewModel;
import account.StringRes;
import account.ViewVisibility;
import header.HeaderLayoutIds;
import app.header.binding.IncludedToolbar;

public class PageToolbarBindingImpl extends PageToolbarBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The root layout in slot 0 includes the layout top_page_header. That include's binding
        // fills slot 1 and becomes headerBinding.
        includes = new IncludedLayouts(12);
        includes.setIncludes(
            0,
            new String[] {"top_page_header"},
            new int[] {1},
            new int[] {HeaderLayoutIds.topPageHeader});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.guideline, 2);
        viewsWithIds.put(IdRes.iconView, 3);
        viewsWithIds.put(IdRes.badgeView, 4);
        viewsWithIds.put(IdRes.toolbarContentLayout, 5);
        viewsWithIds.put(IdRes.toolbarTitleView, 6);
        viewsWithIds.put(IdRes.toolbarSubtitleView, 7);
        viewsWithIds.put(IdRes.toolbarActionButton, 8);
        viewsWithIds.put(IdRes.secondButton, 9);
        viewsWithIds.put(IdRes.firstButton, 10);
        viewsWithIds.put(IdRes.thirdButton, 11);
    }

    // one bit per binding that still has to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public PageToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for twelve slots: 0 is the root, 1 is the included header, and 2 to 11 are the
        // views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private PageToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, number 0, is observed; it is the header binding that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (IncludedToolbar) bindings[1]
            , (Button) bindings[8]
            , (ImageView) bindings[3]
            , (Guideline) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[4]
            );
        // Registers the header as a contained binding, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks 0x1 only for the property id ViewVisibility.visible and returns true so a rebind
     * follows. Bit 0x1 is tested by no mask in executeBindings, so the resulting pass only reruns
     * the header's bindings.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IncludedToolbar) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(@Nullable LoggedOutViewModel Listener) {
        this.listener = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x4 is set only by invalidateAll, so the resources are read on the first bind and
        // after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerBinding.setIconColor(ViewDataBinding.getColorFromResource(getRoot(), ColorRes.iconRes));
            this.headerBinding.setTitle(getRoot().getResources().getString(StringRes.headerTitle));
            this.headerBinding.setBodyColor(ViewDataBinding.getColorFromResource(getRoot(), ColorRes.bodyRes));
        }
        // Runs on every pass, after the header's inputs are set, so header changes flagged by 0x1
        // are applied too.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the header alone is enough to report true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4, dropping any other pending bit, and invalidates the header so that both
        // rebind fully.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only ViewVisibility.listener and routes it to setListener. A value of the wrong
        // type throws ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (ViewVisibility.listener == variableId) {
            setListener((LoggedOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
