/*
 * Connects the single-view list layout to the data-binding framework. The constructor takes the
 * RecyclerView from slot 0 of the mapBindings array, tags the root and schedules a first pass. The
 * view model is stored when setVariable or setViewModel receives it, but executeBindings does not
 * read it: it only clears the dirty flag, and no view changes in response.
 */
package app.binding;

import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ListBindingImpl extends ListBinding {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        final SparseIntArray views;
        includes = null;
        // No id map is needed, because the RecyclerView is found through its layout tag as slot 0
        // of an array of size 1.
        views = null;
        viewsWithIds = views;
    }

    // dirty flags
    private long dirtyFlags = -1L;

    public ListBindingImpl(
            DataBindingComponent bindingComponent, View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ListBindingImpl(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0,
                (androidx.recyclerview.widget.RecyclerView) _bindings[0]);

        this.recyclerView.setTag(null);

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
            // This marks a pending pass; executeBindings() has no expressions and just clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewModel(MyLibraryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true only for BindingKeys.viewModel; any other id is ignored and reported as false.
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
