/*
 * Binds a close-header layout to a PairMyPhoneViewModel: it maps the inflated views into slots,
 * observes the model's titleRes and iconRes LiveData, and pushes their integer resource ids into
 * iconImage and badgeText. setViewModel, invalidateAll and the onChange handlers record changes as
 * bits in mDirtyFlags. executeBindings later reads and clears those bits and updates only the
 * affected views. The included header binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed alongside this one, so it is driven through this class.
 */
package app.databinding;

import app.pairing.BR;
import app.pairing.PairMyPhoneViewModel;
import com.torvovik.yoto.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public class CloseHeaderBindingImpl extends CloseHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, one per mapped view; the include_setup_close_header layout inside slot 0
        // becomes the ItemIconBaseBinding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_setup_close_header"},
            new int[] {3},
            new int[] {R.layout.include_setup_close_header});
        // Views found by id go to slots 4 to 12; slots 0 to 2 are not listed, so mapBindings
        // locates them through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeCounterText, 4);
        sViewsWithIds.put(R.id.closeIcon, 5);
        sViewsWithIds.put(R.id.closeTitleText, 6);
        sViewsWithIds.put(R.id.closeSubtitleText, 7);
        sViewsWithIds.put(R.id.closePrimaryButton, 8);
        sViewsWithIds.put(R.id.closeSecondaryButton, 9);
        sViewsWithIds.put(R.id.closeRootLayout, 10);
        sViewsWithIds.put(R.id.closeGuideline, 11);
        sViewsWithIds.put(R.id.closeBadgeIcon, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CloseHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-element array that the
        // private constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CloseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the sources handled in onFieldChange: the header (0),
        // titleRes (1) and iconRes (2). iconImage and badgeText come from the tag-found slots 1
        // and 2.
        super(bindingComponent, root, 3
            , (ItemIconBaseBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            );
        // Makes the header a child of this binding, so a rebind it requests is routed through this
        // one.
        setContainedBinding(this.includedHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that were used to find slots 0 to 2, now that they are mapped.
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.badgeText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a full rebind so the first pass reads the model's current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and is part of every mask in executeBindings, so
                // both LiveData sources are re-read; it replaces the existing bits rather than
                // adding to them.
                mDirtyFlags = 0x10L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any own bit is set or while the included header still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PairMyPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both inner masks, so a new model makes executeBindings re-fetch and
            // re-register both LiveData and rewrite both views.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's viewModel property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same owner, so its LiveData observation starts and stops
        // with this binding's.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the source was registered; a true return tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ItemIconBaseBinding) object, fieldId);
            case 1 :
                return onChangeTitleResource((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIconResource((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ItemIconBaseBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit and returns true; any specific field id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in none of the masks in executeBindings; header updates are applied
                    // by executeBindingsOn instead.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleResource(androidx.lifecycle.MutableLiveData<java.lang.Integer> TitleResource, int fieldId) {
        // Same rule as onChangeHeader; 0x2 feeds the titleRes mask 0x1a.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconResource(androidx.lifecycle.MutableLiveData<java.lang.Integer> IconResource, int fieldId) {
        // Same rule; 0x4 feeds the iconRes mask 0x1c.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are written sets a
        // fresh bit and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        PairMyPhoneViewModel viewModel = mViewModel;
        // unboxed safe
        int viewModelIconResInt0 = 0;
        // unboxed safe
        int viewModelTitleResInt0;

        // 0x1e covers titleRes, iconRes, viewModel and the full-rebind bit; a header-only change
        // (0x1) skips every read.
        if ((dirtyFlags & 0x1eL) != 0) {
            // Example: an iconRes change alone leaves 0x4, so 0x1a fails here and the title is
            // neither read nor written, while a new model (0x8) passes both checks.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.titleRes
                LiveData<java.lang.Integer> viewModelTitleRes = null;
                if (viewModel != null) {
                    viewModelTitleRes = viewModel.getTitleRes();
                }
                // Re-registering slot 1 moves the observer onto the current model's LiveData; a
                // null source drops the registration.
                updateLiveDataRegistration(1, viewModelTitleRes);
                // safeUnbox turns a missing LiveData or a null value into 0.
                viewModelTitleResInt0 = ViewDataBinding.safeUnbox(viewModelTitleRes != null ? viewModelTitleRes.getValue() : null);
            } else {
                viewModelTitleResInt0 = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.iconRes
                LiveData<java.lang.Integer> viewModelIconRes = null;
                if (viewModel != null) {
                    viewModelIconRes = viewModel.getIconRes();
                }
                updateLiveDataRegistration(2, viewModelIconRes);
                viewModelIconResInt0 = ViewDataBinding.safeUnbox(viewModelIconRes != null ? viewModelIconRes.getValue() : null);
            }
        } else {
            viewModelTitleResInt0 = 0;
        }
        // Each view is written only under the same mask that gated its read, so a defaulted 0 is
        // never applied to a source that was not read.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.iconImage.setImageResource(viewModelIconResInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setText(int) treats the value as a string resource id, not as text to display.
            this.badgeText.setText(viewModelTitleResInt0);
        }
        // Runs the included header's pending bindings in the same pass.
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): titleRes
        flag 2 (0x4L): iconRes
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for BR.viewModel; any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PairMyPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
