/*
 * Binding for a panel holding one RecyclerView. Two slots are mapped, the root container and the
 * list, and the list goes to the SimpleListBinding constructor. A view model can be set but
 * nothing reads it here, so a binding pass only clears the pending flag.
 */
package app.binding;

import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPanelBinding extends SimpleListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is recyclerList; slot 0, the root, is not looked up by ID.
        sViewsWithIds.put(ViewIds.recyclerList, 1);
    }

    private final ConstraintLayout container;

    private long dirtyFlags = -1;

    public RecyclerPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call leaves 0x2 pending, and it stays pending until
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(MyLibraryViewModel ViewModel) {
        // Only stores the model: no dirty bit, notification or rebind request follows.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches BindingKeys.viewModel; any other ID returns false, and a value of the wrong type
        // fails at the cast.
        if (BindingKeys.viewModel == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
