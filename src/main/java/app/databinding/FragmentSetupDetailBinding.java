/*
 * Binds the setup-detail layout, which includes the header and declares no variables. The
 * constructor maps 13 slots through INCLUDES and VIEW_ID_MAP, passes twelve entries to
 * ContentSetupBaseBinding in its parameter order, and registers the header as contained. In
 * mDirtyFlags, 0x1 marks a header change and 0x2 a full invalidation. executeBindings clears the
 * flags and runs only the header, and setVariable refuses every id.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentSetupDetailBinding extends ContentSetupBaseBinding  {

    /**
     * Thirteen slots. The root (slot 0) includes setup_header, and its binding lands at index 1.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(0, 
            new String[] {"include_setup_header"},
            new int[] {1},
            new int[] {LayoutIds.setup_header});
        // Maps view ids to indices 2 to 12, which the constructor reads positionally. For example,
        // setupDetailRootLayout goes to 9, which becomes the base's rootLayout, while the actual
        // layout root stays at 0 and is kept as rootLayout2.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppIds.guideline, 2);
        VIEW_ID_MAP.put(AppIds.setupDetailLabel, 3);
        VIEW_ID_MAP.put(AppIds.setupDetailSubtitle, 4);
        VIEW_ID_MAP.put(AppIds.setupDetailIcon, 5);
        VIEW_ID_MAP.put(AppIds.setupDetailHint, 6);
        VIEW_ID_MAP.put(AppIds.setupDetailActionButton, 7);
        VIEW_ID_MAP.put(AppIds.setupDetailConfirmButton, 8);
        VIEW_ID_MAP.put(AppIds.setupDetailRootLayout, 9);
        VIEW_ID_MAP.put(AppIds.setupDetailImage, 10);
        VIEW_ID_MAP.put(AppIds.setupDetailTitle, 11);
        VIEW_ID_MAP.put(AppIds.setupDetailCancelButton, 12);
    }
    /**
     * All bits set until invalidateAll in the constructor assigns 0x2. It is only touched under
     * this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public FragmentSetupDetailBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root and fills a 13-entry array for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }
    private FragmentSetupDetailBinding(@NonNull DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed slot is reserved for the header. The casts must match each view's type, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (SetupHeaderBinding) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Links the header as a child binding, so its rebinding goes through this one.
        setContainedBinding(this.setupHeader);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSetupHeader((SetupHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and triggers a rebind. Other field ids are ignored.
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
        return false;
    }
}
