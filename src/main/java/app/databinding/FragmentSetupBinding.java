/*
 * Binds the setup confirmation layout, which includes the header and has a ConfirmViewModel
 * variable. The constructor maps nine slots and passes the header binding plus seven views to
 * ConfirmBinding in its parameter order, then registers the header as contained. In mDirtyFlags,
 * 0x1 marks a header change and 0x4 a full invalidation. executeBindings clears them and runs the
 * header only. setViewModel writes the inherited viewModel field without scheduling a pass.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.ConfirmViewModel;
import app.pairing.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentSetupBinding extends ConfirmBinding  {

    /**
     * Nine slots. setup_header is included from the root (slot 0), and its binding is stored at
     * index 1.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(0, 
            new String[] {"include_setup_header"},
            new int[] {1},
            new int[] {LayoutIds.setup_header});
        // Maps view ids to indices 2 to 8. For example, setupConfirmButton goes to 8, the first
        // view argument after the header, and setupFooterText goes to 2, the second-to-last
        // argument.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppIds.setupFooterText, 2);
        VIEW_ID_MAP.put(AppIds.setupIconView, 3);
        VIEW_ID_MAP.put(AppIds.setupTitleText, 4);
        VIEW_ID_MAP.put(AppIds.setupMessageText, 5);
        VIEW_ID_MAP.put(AppIds.setupDetailText, 6);
        VIEW_ID_MAP.put(AppIds.setupCancelButton, 7);
        VIEW_ID_MAP.put(AppIds.setupConfirmButton, 8);
    }
    /**
     * All bits set until the constructor's invalidateAll assigns 0x4. It is guarded by this
     * object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSetupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-entry array from the root view before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }
    private FragmentSetupBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 is reserved for the header. The argument order is positional and must
        // follow the ConfirmBinding constructor.
        super(bindingComponent, root, 1
            , (SetupHeaderBinding) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            );
        // Registers the header as a child binding, so its rebinding is driven from this one.
        setContainedBinding(this.setupHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first binding pass once every field has been assigned.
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
    public void setViewModel(@Nullable ConfirmViewModel ViewModel) {
        this.viewModel = ViewModel;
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
     * A whole-object header change sets bit 0x1 and returns true. Changes to single fields return
     * false.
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
            setViewModel((ConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
