/*
 * Resolves the setup-close layout's views into the base fields and keeps the included icon-header
 * binding in step. The public constructor maps the view tree into six slots, and the private one
 * casts them, registers the header and schedules a first rebind. executeBindings clears the dirty
 * word and rebinds the header, so this layout writes nothing itself and the view model is only
 * stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.ConnectWifiSuccessViewModel;
import app.pairing.LayoutIds;

public class SetupCloseBindingImpl extends SetupCloseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots: the root at 0, the included close header at 1, and the subtitle,
        // icon, title and button from the id table at 2 to 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_setup_close_header"}, new int[]{1}, new int[]{LayoutIds.includeSetupCloseHeader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.successSubtitle, 2);
        sViewsWithIds.put(AppIds.successIcon, 3);
        sViewsWithIds.put(AppIds.successTitle, 4);
        sViewsWithIds.put(AppIds.successButton, 5);
    }

    /**
     * Bit 1 marks a header change, invalidateAll writes 4, and the constructor's all-ones start is
     * overwritten by that call.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public SetupCloseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SetupCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: button 5, title
        // 4, subtitle 2, icon 3, header 1.
        super(bindingComponent, root, 1, (Button) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (ImageView) bindings[3], (ItemIconBaseBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        // The header is registered as local field 0, so its notifications reach onFieldChange.
        setContainedBinding(this.header);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ConnectWifiSuccessViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work keeps this binding pending as well.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The header is invalidated too, so a full rebind reaches the included layout.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeader((ItemIconBaseBinding) object, fieldId);
    }

    private boolean onChangeHeader(ItemIconBaseBinding header, int fieldId) {
        // Only a whole-object notification sets bit 1 and returns true.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConnectWifiSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
