/*
 * Concrete binding for a layout with no variables or observables. A static table maps view ids to
 * slots 1 to 19. The constructor has mapBindings fill a 20-element array, with slot 0 holding the
 * root, and passes the slots to the superclass in its parameter order. onFieldChange and
 * setVariable return false, and executeBindings only clears dirtyFlags. Rebinding therefore just
 * records that nothing is pending.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.landing.ViewIds;

public class ActivityBindingImpl extends ActivityBinding {
    /**
     * Null because no included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are indices into the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so a fresh binding reports pending bindings even before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    /**
     * Slot 0, the inflated root view, stored apart from the id-mapped views.
     */
    private final ConstraintLayout rootLayoutGroup;

    static {
        viewsWithIds.put(ViewIds.secondImageView, 1);
        viewsWithIds.put(ViewIds.firstImageView, 2);
        viewsWithIds.put(ViewIds.eighthTextView, 3);
        // Slot 4 becomes the welcomeSubtitle field.
        viewsWithIds.put(ViewIds.seventhTextView, 4);
        // Slot 5 becomes landingScreenOptions, a different view from the root in slot 0.
        viewsWithIds.put(ViewIds.rootLayout, 5);
        viewsWithIds.put(ViewIds.thirdImageButton, 6);
        viewsWithIds.put(ViewIds.thirdTextView, 7);
        viewsWithIds.put(ViewIds.firstImageButton, 8);
        viewsWithIds.put(ViewIds.firstTextView, 9);
        viewsWithIds.put(ViewIds.sixthImageButton, 10);
        viewsWithIds.put(ViewIds.sixthTextView, 11);
        viewsWithIds.put(ViewIds.fifthImageButton, 12);
        viewsWithIds.put(ViewIds.fifthTextView, 13);
        viewsWithIds.put(ViewIds.secondImageButton, 14);
        viewsWithIds.put(ViewIds.secondTextView, 15);
        viewsWithIds.put(ViewIds.fourthImageButton, 16);
        viewsWithIds.put(ViewIds.fourthTextView, 17);
        viewsWithIds.put(ViewIds.secondButton, 18);
        viewsWithIds.put(ViewIds.firstButton, 19);
    }

    public ActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: index 0 for the root plus the 19 id-mapped views in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    private ActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index matches the table. For example, ViewIds.firstImageButton maps to slot 8,
        // which becomes the first constructor argument, freeAudioButton. ViewIds.secondButton maps
        // to slot 18, which becomes lookAroundButton. Changing the table without changing these
        // indices misbinds fields.
        super(bindingComponent, root, 0, (ImageButton) bindings[8], (TextView) bindings[9], (TextView) bindings[15], (ImageButton) bindings[14], (ConstraintLayout) bindings[5], (Button) bindings[19], (Button) bindings[18], (ImageButton) bindings[6], (TextView) bindings[7], (ImageButton) bindings[16], (TextView) bindings[17], (ImageButton) bindings[12], (TextView) bindings[13], (ImageButton) bindings[10], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        this.rootLayoutGroup = (ConstraintLayout) bindings[0];
        // Clears the root view's tag after mapBindings has read the tree. setRootTag then attaches
        // this binding to root so it can be looked up from the view.
        this.rootLayoutGroup.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Every access to dirtyFlags is under this object's lock, so hasPendingBindings and
        // invalidateAll see consistent values across threads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because both -1 and 1 are
            // nonzero.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after leaving the lock, so the rebind request is made without holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, reporting that this binding accepts no variables.
        return false;
    }
}
