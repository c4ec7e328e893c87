/*
 * Binds a small card item. A static table maps five view IDs to slots 1 to 5, mapBindings collects
 * them from the inflated root into a six-slot array with the root in slot 0, and the private
 * constructor casts each slot to its CardSmallBinding field. After that only the dirty-flag word
 * changes: invalidateAll sets it and schedules a rebind, and executeBindings resets it to zero.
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

public class CardSmallBindingImpl extends CardSmallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 1);
        // ViewIds.icon (slot 2) becomes iconLeft and ViewIds.secondIcon (slot 3) becomes iconRight
        // in the constructor's casts.
        sViewsWithIds.put(ViewIds.icon, 2);
        sViewsWithIds.put(ViewIds.secondIcon, 3);
        sViewsWithIds.put(ViewIds.actionButton, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
    }

    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public CardSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (ImageView) bindings[3],
            (CardView) bindings[1],
            (TextView) bindings[5],
            (ImageButton) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because construction ends with invalidateAll, a new binding already reports pending work
        // and has a rebind requested before anyone calls it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts no variables; returning false tells the caller the id was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
