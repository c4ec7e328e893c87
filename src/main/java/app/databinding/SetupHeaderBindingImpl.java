/*
 * Header binding with no variables and no observed fields. It only resolves the four header views
 * and keeps a single dirty bit that executeBindings, hasPendingBindings and invalidateAll set,
 * test and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pairing.AppIds;

public class SetupHeaderBindingImpl extends SetupHeaderBinding {

    /**
     * There are no included layouts, so mapBindings fills only the root and the three id-mapped
     * views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.headerBadge, 1);
        sViewsWithIds.put(AppIds.headerIcon, 2);
        sViewsWithIds.put(AppIds.headerTitle, 3);
    }

    private long mDirtyFlags;

    public SetupHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0, and the badge, icon and title at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SetupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon in slot 2 becomes backButton, the root becomes headerBackground and the badge
        // in slot 1 becomes startProgressbar.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.headerBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; executeBindings just clears it because there is nothing to
            // write.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id, BR.viewModel included, returns false.
        return false;
    }
}
