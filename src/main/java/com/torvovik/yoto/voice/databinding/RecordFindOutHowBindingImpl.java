/*
 * Keeps the intro's checkbox visibility in step with the view model's showCheckbox. Dirty bits
 * record what changed: 0x1 for the observed showCheckbox value, 0x2 for a new view model, 0x4 for
 * a full invalidate. executeBindings reads and clears the bits under the lock, and it rebinds when
 * any of the three is set. showCheckbox is registered as local field 0, so its changes arrive
 * through onFieldChange.
 */
package com.torvovik.yoto.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.media.BR;

import com.torvovik.yoto.R;
import com.torvovik.yoto.voice.RecordFindOutHowViewModel;

/**
 * Binds the intro's checkbox visibility to viewModel.showCheckbox, observed as local field 0.
 */
public class RecordFindOutHowBindingImpl extends RecordFindOutHowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number put for each id is that view's slot in the bindings array. Slot 0 is the root
        // and slot 1 holds the checkbox, so four slots are mapped.
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.find_out_how_button, 3);
    }
    private final View mRoot;

    public RecordFindOutHowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecordFindOutHowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageButton) bindings[2], (Button) bindings[3], (CheckBox) bindings[1]);
        this.mRoot = (View) bindings[0];
        // The tags used to locate views are cleared once mapping is done; setRootTag then marks
        // the root with this binding.
        this.mRoot.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, because 0x4 alone is enough to
            // make executeBindings rebind everything.
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((RecordFindOutHowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RecordFindOutHowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners of the viewModel variable, and requestRebind
        // schedules the pass that actually reads the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableInt reports a change with BR._all, so that is the only field id acted on.
        // Returning true makes the runtime schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordFindOutHowViewModel viewModel = mViewModel;
        // Defaults to 0, which is View.VISIBLE, when there is no view model or no showCheckbox.
        int visibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt showCheckbox = viewModel != null ? viewModel.getShowCheckbox() : null;
            // Registering on every pass moves the observer to the current view model's
            // showCheckbox and drops any earlier one; passing null unregisters.
            updateRegistration(0, showCheckbox);
            if (showCheckbox != null) {
                // Example: setting showCheckbox to View.GONE (8) marks bit 0x1, and this pass then
                // hides the checkbox.
                visibility = showCheckbox.get();
            }
            this.checkBox.setVisibility(visibility);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
