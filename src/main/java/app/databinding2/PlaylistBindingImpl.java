/*
 * Concrete binding for the playlist layout: mapBindings fills a ten-slot array from the view tree
 * using the ID table, and the constructor casts the slots into the parent's fields and keeps the
 * root as mRootLayout. A long of dirty bits guarded by synchronized(this) tracks whether a pass is
 * pending. invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * updating any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media.BR;
import app.recordings.RecordingsViewModel;
import app.voice.ViewIds;

public class PlaylistBindingImpl extends PlaylistBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slots 1 to 9 come from these IDs, giving the size of 10 passed
        // to mapBindings. The layout has no included layouts, so sIncludes is null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.subtitle, 1);
        sViewsWithIds.put(ViewIds.favorite_toggle, 2);
        sViewsWithIds.put(ViewIds.body, 3);
        sViewsWithIds.put(ViewIds.list, 4);
        sViewsWithIds.put(ViewIds.container, 5);
        sViewsWithIds.put(ViewIds.icon, 6);
        sViewsWithIds.put(ViewIds.title, 7);
        sViewsWithIds.put(ViewIds.header, 8);
        sViewsWithIds.put(ViewIds.thumbnail, 9);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public PlaylistBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlaylistBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 0, so there are no observed fields and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (AppCompatToggleButton) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work while any dirty bit is set. The read is made under the same lock that
     * invalidateAll() and executeBindings() use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Bit 2 is this layout's only flag. It is set under the lock before requestRebind() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final RecordingsViewModel viewModel) {
        // Stores the model only. No dirty bit is set and no rebind is requested, so the views do
        // not change when it is set.
        this.viewModel = viewModel;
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
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and leaves the stored
        // model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((RecordingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
