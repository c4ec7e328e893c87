/*
 * Finds the card grid item's views by ID in an inflated layout and hands them to CardGridBinding.
 * The static table maps each view ID to a slot, mapBindings fills a seven-slot array from the
 * root, and the private constructor casts each slot into its field. Binding state is one
 * dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is non-zero.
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

public class CardGridBindingImpl extends CardGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 match the casts in the private constructor; slot 0 is the root layout, so
        // no ID takes it. Slot 5 (ViewIds.titleText) becomes subtitleText, and slot 6 (gridTitle)
        // becomes titleText.
        sViewsWithIds.put(ViewIds.gridCard, 1);
        sViewsWithIds.put(ViewIds.gridIcon, 2);
        sViewsWithIds.put(ViewIds.gridSecondIcon, 3);
        sViewsWithIds.put(ViewIds.actionButton, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
        sViewsWithIds.put(ViewIds.gridTitle, 6);
    }

    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public CardGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 covers the root in slot 0 plus the six ID slots; a slot whose view is not found
        // stays null, and the casts pass that null on unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (ImageView) bindings[3],
            (CardView) bindings[1],
            (TextView) bindings[6],
            (TextView) bindings[5],
            (ImageButton) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
