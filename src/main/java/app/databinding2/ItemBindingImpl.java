/*
 * Concrete binding for the item layout: mapBindings fills a seven-slot array from the view tree
 * using the ID table, and the constructor casts the slots into the parent's fields. The binding
 * has no variables or observed fields. Its dirty flags therefore only record that a pass is due,
 * and executeBindings just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.voice.ViewIds;

public class ItemBindingImpl extends ItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and becomes the container; slots 1 to 6 come from these IDs.
        // sIncludes is null because this layout includes no other layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_separator, 1);
        sViewsWithIds.put(ViewIds.check_box, 2);
        sViewsWithIds.put(ViewIds.track_title, 3);
        sViewsWithIds.put(ViewIds.track_time, 4);
        sViewsWithIds.put(ViewIds.track_duration, 5);
        sViewsWithIds.put(ViewIds.divider_line, 6);
    }

    public ItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 0, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (CheckBox) bindings[2]
            , (View) bindings[1]
            );
        // Clears the container's tag before setRootTag stores this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
