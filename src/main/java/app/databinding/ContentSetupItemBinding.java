/*
 * Binds a setup-item layout that includes the header layout and declares no variables. The
 * constructor maps the view tree into an 11-entry array using INCLUDES and VIEW_ID_MAP, hands the
 * entries to the base class, and registers the header as a contained binding. mDirtyFlags uses bit
 * 0x1 for a header change and 0x2 for a full invalidation. executeBindings clears the flags and
 * runs only the header's bindings, since no view here has an expression. setVariable rejects every
 * id.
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

public class ContentSetupItemBinding extends ContentSetupItemBaseBinding  {

    /**
     * Eleven slots. For the root (slot 0), the setup_header layout is included under the tag
     * include_setup_header, and its binding is stored at index 1.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new IncludedLayouts(11);
        INCLUDES.setIncludes(0, 
            new String[] {"include_setup_header"},
            new int[] {1},
            new int[] {LayoutIds.setup_header});
        // Maps view ids to array indices 2 to 10, which the private constructor reads back. For
        // example, contentSetupItemPrimaryButton goes to 6, which becomes the base's
        // primaryButton. Changing an index here needs the matching change there.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppIds.contentSetupItemLabel, 2);
        VIEW_ID_MAP.put(AppIds.contentSetupItemSubtitle, 3);
        VIEW_ID_MAP.put(AppIds.contentSetupItemCaption, 4);
        VIEW_ID_MAP.put(AppIds.contentSetupItemActionButton, 5);
        VIEW_ID_MAP.put(AppIds.contentSetupItemPrimaryButton, 6);
        VIEW_ID_MAP.put(AppIds.contentSetupItemRootLayout, 7);
        VIEW_ID_MAP.put(AppIds.contentSetupItemImage, 8);
        VIEW_ID_MAP.put(AppIds.contentSetupItemTitle, 9);
        VIEW_ID_MAP.put(AppIds.contentSetupItemSecondaryButton, 10);
    }
    /**
     * Starts with all bits set, until invalidateAll in the constructor replaces it with 0x2. It is
     * only read or written while holding this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public ContentSetupItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root view, fills an 11-entry array by id and include tag, and
        // passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }
    private ContentSetupItemBinding(@NonNull DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed field slot, id 0, is reserved for the header binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (SetupHeaderBinding) bindings[1]
            );
        // Registers the header as a child binding, so its rebinding is driven through this
        // binding.
        setContainedBinding(this.setupHeader);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to locate the view.
        this.rootLayout3.setTag(null);
        // Attaches this binding to the root view, so the data-binding library can look it up from
        // the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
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
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true to trigger a rebind. A
     * change to any single field of the header is ignored here.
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
