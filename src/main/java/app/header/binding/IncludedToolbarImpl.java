/*
 * Binds the top page header's toolbar. Each setter stores its value, sets one dirty bit and asks
 * for a rebind. executeBindings then applies only the values whose bit, or the all bit, is set.
 * There are no observable fields and no variables reachable by id, so callers must use the typed
 * setters.
 */
package app.header.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Applies the title and colours to the top page header's toolbar. The toolbar is the layout's
 * root, bound through its tag.
 */
public class IncludedToolbarImpl extends IncludedToolbar {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is the title, 0x2 the icon colour, 0x4 the body colour and 0x8 everything. The
     * constructor's invalidateAll call replaces the all-ones start value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludedToolbarImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludedToolbarImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[0]);
        // Clearing the toolbar's tag and then tagging the root with this binding lets the binding
        // be found from the root view again.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setIconColor(Integer iconColor) {
        this.iconColor = iconColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setBodyColor(Integer bodyColor) {
        this.bodyColor = bodyColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs meanwhile
            // keeps its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // Each mask is the field's bit plus 0x8, e.g. 0x9 for the title. A null value skips the
        // call, so setting null leaves whatever the toolbar last showed.
        if ((dirtyFlags & 0x9L) != 0 && title != null) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0 && iconColor != null) {
            this.toolbar.setBackgroundColor(iconColor);
        }
        if ((dirtyFlags & 0xcL) != 0 && bodyColor != null) {
            this.toolbar.setTitleTextColor(bodyColor);
        }
    }
}
