/*
 * Supplies the container layout's binding from a two-slot array built by mapBindings: the tagged
 * container fills slot 0, and the RecyclerView is located by id into slot 1. The dirty flag exists
 * only so hasPendingBindings reports a pending pass. executeBindings reads no view model, so it
 * clears the flag and touches no view.
 */
package app.binding;

import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ListWithContainerBindingImpl extends ListWithContainerBinding {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        final SparseIntArray views;
        includes = null;
        // Only the RecyclerView needs an id entry, because the container is the tagged root at
        // slot 0.
        views = new SparseIntArray();
        views.put(ViewIds.listRecyclerView, 1);
        viewsWithIds = views;
    }

    // dirty flags
    private long dirtyFlags = -1L;

    public ListWithContainerBindingImpl(
            DataBindingComponent bindingComponent, View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, includes, viewsWithIds)
        );
    }

    private ListWithContainerBindingImpl(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0,
                (androidx.recyclerview.widget.RecyclerView) _bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]);

        this.container.setTag(null);

        setRootTag(_root);

        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; the 2 is cleared by the next
            // executeBindings().
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * Stores the model without marking anything dirty, so setting it never triggers a rebind.
     */
    @Override
    public void setViewModel(MyLibraryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts only BindingKeys.viewModel; a variable of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingKeys.viewModel == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
