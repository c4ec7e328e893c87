/*
 * Maps the setup-button layout's views into the base fields and keeps the included header binding
 * in step with this one. The public constructor maps the view tree into five slots, and the
 * private one casts them, registers the header and schedules a first rebind. executeBindings only
 * clears the dirty word and rebinds the header, so this layout writes no values and the view model
 * is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.pairing.AppIds;
import app.pairing.BR;
import app.pairing.LayoutIds;
import app.pairing.ContactUsViewModel;

public class SetupButtonBindingImpl extends SetupButtonBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots: the root at 0, the included header binding at 1, and the subtitle,
        // title and button from the id table at 2 to 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_setup_header"}, new int[]{1}, new int[]{LayoutIds.includeSetupHeader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.setupSubtitle, 2);
        sViewsWithIds.put(AppIds.setupTitle, 3);
        sViewsWithIds.put(AppIds.setupButton, 4);
    }

    /**
     * Bit 1 marks a header change and invalidateAll writes 4. The constructor's all-ones value is
     * overwritten by that call.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public SetupButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SetupButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (SetupHeaderBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        // Registering the header routes its change notifications to onFieldChange under local
        // field id 0.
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
    public void setViewModel(ContactUsViewModel viewModel) {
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
        // Pending work in the included header counts as pending here too.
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
        // The header is invalidated as well, so a full rebind also reaches the included layout.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeader((SetupHeaderBinding) object, fieldId);
    }

    private boolean onChangeHeader(SetupHeaderBinding header, int fieldId) {
        // Only a whole-object notification sets bit 1; a specific field id returns false and
        // leaves the flags alone.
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
        // Returns true only for BR.viewModel; any other id returns false without touching the
        // binding.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
