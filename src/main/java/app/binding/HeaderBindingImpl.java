/*
 * Fills the HeaderBinding fields from the indexed view array that mapBindings builds for the
 * header layout. It keeps a dirty flag so the data-binding framework can ask whether a rebind is
 * pending. No expressions or variables are bound: setVariable rejects every id, and
 * executeBindings only clears the flag.
 */
package app.binding;

import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class HeaderBindingImpl extends HeaderBinding {

    private static final IncludedLayouts includes;

    /**
     * Maps each view id to its slot in the mapBindings array, with slot 0 left for the tagged
     * root: caption lands at 1 and badge at 4 in an array of size 5.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        final SparseIntArray views;
        includes = null;
        views = new SparseIntArray();
        views.put(ViewIds.headerCaption, 1);
        views.put(ViewIds.headerBottomImage, 2);
        views.put(ViewIds.headerTopImage, 3);
        views.put(ViewIds.headerBadge, 4);
        viewsWithIds = views;
    }

    // dirty flags
    private long dirtyFlags = -1L;

    public HeaderBindingImpl(
            DataBindingComponent bindingComponent, View root
    ) {
        // The size 5 covers slot 0 plus the four ids in viewsWithIds.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, includes, viewsWithIds)
        );
    }

    private HeaderBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (ImageView) _bindings[3],
                (ImageView) _bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0],
                (TextView) _bindings[1],
                (ImageView) _bindings[4]);

        // Clears the layout tag on the root container, which mapBindings used to place it at slot
        // 0.
        this.container.setTag(null);

        setRootTag(_root);

        // Replaces the initial -1 with 2 and schedules a pass, so hasPendingBindings() stays true
        // until executeBindings() runs.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // There are no expressions, so executeBindings() only clears this bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
