/*
 * Resolves four views of a header layout into ItemIconBaseBinding's fields, with no variables and
 * no observed fields. It keeps one dirty bit, which invalidateAll sets, hasPendingBindings reports
 * and executeBindings clears.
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

public class SetupHeaderLandBindingImpl extends ItemIconBaseBinding {

    /**
     * There are no included layouts; mapBindings fills only the root and three id-mapped views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.headerBadge, 1);
        sViewsWithIds.put(AppIds.closeHeaderIcon, 2);
        sViewsWithIds.put(AppIds.headerTitle, 3);
    }

    private long mDirtyFlags;

    public SetupHeaderLandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0, and the badge, close-header icon and title at 1 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SetupHeaderLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemIconBaseBinding's constructor order: the close-header icon from
        // slot 2, then the root, the title from slot 3 and the badge from slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.headerLayout.setTag(null);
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
            // Bit 1 is the only flag; executeBindings only clears it since nothing is written.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }
}
