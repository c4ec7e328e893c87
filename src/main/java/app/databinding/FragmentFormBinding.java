/*
 * Binds the form layout, with an included header and a ContentViewModel variable. The constructor
 * maps the view tree into 14 slots and passes the entries to ContentFormBaseBinding in its
 * parameter order, then registers the header as contained. In mDirtyFlags, bit 0x1 means a header
 * change and 0x4 means a full invalidation. executeBindings clears the flags and runs only the
 * header. setVariable routes BR.viewModel to setViewModel, which stores the model without
 * scheduling a pass.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.ContentViewModel;
import app.pairing.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentFormBinding extends ContentFormBaseBinding  {

    /**
     * Fourteen slots. The root (slot 0) includes setup_header, and its binding goes to index 1.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new IncludedLayouts(14);
        INCLUDES.setIncludes(0, 
            new String[] {"include_setup_header"},
            new int[] {1},
            new int[] {LayoutIds.setup_header});
        // Maps view ids to indices 2 to 13, which the private constructor casts positionally. For
        // example, formPrimaryButton goes to 13, which becomes primaryButton, and the guideline
        // goes to 2.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppIds.guideline, 2);
        VIEW_ID_MAP.put(AppIds.formLabel, 3);
        VIEW_ID_MAP.put(AppIds.formTitle, 4);
        VIEW_ID_MAP.put(AppIds.formImage, 5);
        VIEW_ID_MAP.put(AppIds.formSubtitle, 6);
        VIEW_ID_MAP.put(AppIds.formLeftIcon, 7);
        VIEW_ID_MAP.put(AppIds.formHint, 8);
        VIEW_ID_MAP.put(AppIds.formRightIcon, 9);
        VIEW_ID_MAP.put(AppIds.formCaption, 10);
        VIEW_ID_MAP.put(AppIds.formActionButton, 11);
        VIEW_ID_MAP.put(AppIds.formSecondaryButton, 12);
        VIEW_ID_MAP.put(AppIds.formPrimaryButton, 13);
    }
    /**
     * All bits set until the constructor's invalidateAll assigns 0x4. It is accessed only under
     * this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentFormBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a 14-entry array from the root view using the include and id tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }
    private FragmentFormBinding(@NonNull DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount 1 gives slot 0 to the header. Each cast must match the type of the view
        // at that index, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (SetupHeaderBinding) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Makes the header a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.setupHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass runs even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        setupHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (setupHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSetupHeader((SetupHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and asks for a rebind only on a whole-object change (BR._all).
     */
    private boolean onChangeSetupHeader(SetupHeaderBinding SetupHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.setupHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(setupHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
