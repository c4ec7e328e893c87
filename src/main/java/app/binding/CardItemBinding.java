/*
 * Concrete binding for a card item layout with a preview image and an overlay. Five view slots
 * come from the root and four go to CardViewBinding. The class binds no variables and keeps only a
 * pending-rebind flag.
 */
package app.binding;

import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding extends CardViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 1);
        sViewsWithIds.put(ViewIds.overlayLayout, 2);
        sViewsWithIds.put(ViewIds.cardImage, 3);
        // Slot 2 is the RelativeLayout overlay and slot 3 the preview image; the constructor
        // reorders the slots into CardViewBinding's parameter order.
        sViewsWithIds.put(ViewIds.cardButton, 4);
    }

    private final ConstraintLayout container;

    /**
     * -1 sets all bits; the constructor's invalidateAll replaces that with 0x2.
     */
    private long dirtyFlags = -1;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (ImageButton) bindings[4]
                , (RelativeLayout) bindings[2]);
        this.container = (ConstraintLayout) bindings[0];
        // Removes the root's layout tag once mapping is done; setRootTag then associates this
        // binding with the root view.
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
            // Stays true from construction until executeBindings runs.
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled, so every ID is reported as not set.
        return false;
    }
}
