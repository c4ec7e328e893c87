/*
 * Binds a ConstraintLayout that holds an image and a text view, with no settable variable.
 * invalidateAll and string-change notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates the views. Whenever
 * the views are updated, they receive fixed values: image resource 0 and null text.
 */
package app.databinding4;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.family.MemberCodes;


public class ImageTextBinding extends BaseImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views from the root: index 0 is the root layout, 1 is the image and 2 is the
        // text, as the private constructor's casts expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView)bindings[1], (TextView)bindings[2]);
        // Every bit is set until invalidateAll below narrows the flags to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.image.setTag(null);
        this.text.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 forces a full rebind. executeBindings() treats any bit in mask 0x7 as needing an update.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStringChanged((MutableLiveData<String>)object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification covering all properties (MemberCodes._all) sets bit 0x1. Other
     * notifications are reported as unhandled.
     */
    private boolean onStringChanged(MutableLiveData<String> string, int fieldId) {
        if (fieldId != MemberCodes._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives while the
            // views update sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7) != 0) {
            // Passes null for local field 0, which leaves that slot with no LiveData to observe.
            updateLiveDataRegistration(0, null);

            // Only bits 0x2 and 0x4 reach this branch, so a string change alone (0x1) leaves the
            // image as it is. For example, right after construction the flags are 4, so both the
            // image and the text are reset.
            if ((dirtyFlags & 0x6) != 0) {
                this.image.setImageResource(0);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.text, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, and every call returns false.
        return false;
    }
}
