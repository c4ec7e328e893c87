/*
 * Binding for a panel with an icon and a RecyclerView. Three slots are mapped from the root and
 * the two views go to RecyclerPanelBase. The dirty flags track only whether a rebind is pending.
 */
package app.binding;

import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimplePanelBinding extends RecyclerPanelBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.panelIcon, 1);
        // Slot 1 holds panelIcon and slot 2 panelList; the constructor passes them in the base's
        // order, list first.
        sViewsWithIds.put(ViewIds.panelList, 2);
    }

    private final ConstraintLayout container;

    private long dirtyFlags = -1;

    public SimplePanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimplePanelBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ImageView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the slots are mapped; setRootTag then links this
        // binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Assigns the protected base field without scheduling a rebind; executeBindings does not
        // read it.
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
        // BindingKeys.viewModel is the one accepted ID; others return false, so the caller learns
        // the variable was not set.
        if (BindingKeys.viewModel == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
