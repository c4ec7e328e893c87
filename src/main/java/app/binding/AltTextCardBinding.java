/*
 * Concrete binding for the alt-text card layout. It maps five view slots from the root and hands
 * four of them to AltTextCardBase. It binds no variables or observables, so the only state it
 * keeps is whether a rebind is pending.
 */
package app.binding;

import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AltTextCardBinding extends AltTextCardBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each ID maps to the bindings[] index the constructor reads: 1 card, 2 image, 3 button, 4
        // label.
        sViewsWithIds.put(ViewIds.cardView, 1);
        sViewsWithIds.put(ViewIds.cardImage, 2);
        sViewsWithIds.put(ViewIds.cardButton, 3);
        sViewsWithIds.put(ViewIds.cardTitle, 4);
    }

    private final ConstraintLayout container;

    private long dirtyFlags = -1;

    public AltTextCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of five slots, and a view it does not find leaves its slot
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AltTextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (CardView) bindings[1]
                , (TextView) bindings[4]
                , (ImageButton) bindings[3]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing them, leaving 0x2 as the one pending bit until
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
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass just resets the flags, so hasPendingBindings turns
            // false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
