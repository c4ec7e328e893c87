/*
 * Binds the setup item layout, whose icon takes its image from an ItemViewModel and which includes
 * the header. In mDirtyFlags, bit 0x1 is a header change, 0x2 a view-model change and 0x4 a full
 * invalidation. setViewModel sets 0x2 and requests a rebind. executeBindings takes a snapshot of
 * the flags, clears them, and updates the icon only when 0x2 or 0x4 is set, then always runs the
 * header.
 */
package app.databinding;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.ItemViewModel;
import app.pairing.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemSetupBinding extends ItemSetupBaseBinding  {

    /**
     * Seven slots. Here the header binding sits at index 2, because index 1 is the icon, which is
     * not in the id map and is found by its tag instead.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0, 
            new String[] {"include_setup_header"},
            new int[] {2},
            new int[] {LayoutIds.setup_header});
        // Maps view ids to indices 3 to 6. For example, itemSetupPrimaryButton goes to 5, which
        // becomes primaryButton.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(AppIds.itemSetupSubtitle, 3);
        VIEW_ID_MAP.put(AppIds.itemSetupTitle, 4);
        VIEW_ID_MAP.put(AppIds.itemSetupPrimaryButton, 5);
        VIEW_ID_MAP.put(AppIds.itemSetupSecondaryButton, 6);
    }
    /**
     * All bits set until the constructor's invalidateAll assigns 0x4. It is read and written only
     * under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemSetupBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a seven-entry array, using the include table and id map above plus
        // view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
    }
    private ItemSetupBinding(@NonNull DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot count 1 is for the header. The icon comes from index 1, and the header from index
        // 2.
        super(bindingComponent, root, 1
            , (SetupHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Registers the header as a child binding, so its rebinding runs from here.
        setContainedBinding(this.setupHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag that mapping used to find the icon, since the icon has no entry in the id
        // map.
        this.icon.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Because 0x4 falls inside the 0x6 mask, that pass always sets
        // the icon.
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
    public void setViewModel(@Nullable ItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
     * Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the model is null, so a null model still sets the icon, to resource 0.
        int viewModelIconRes = 0;
        ItemViewModel viewModel = mViewModel;
        // Mask 0x6 covers a view-model change (0x2) and a full invalidation (0x4). For flags 0x1,
        // 0x1 & 0x6 is 0, so the icon is left alone, while for 0x4 the result is non-zero and the
        // icon is set.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.getIconRes()
                viewModelIconRes = viewModel.getIconRes();
            }

            this.icon.setImageResource(viewModelIconRes);
        }
        // Runs the header's bindings whatever the flags were.
        executeBindingsOn(setupHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
