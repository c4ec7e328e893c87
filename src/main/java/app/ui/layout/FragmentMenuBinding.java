/*
 * Binds the menu page layout by letting the data binding library walk the inflated tree once into
 * an array of 18 slots, then passing those slots to the parent binding's constructor as typed
 * views. Slot 0 is the root, slot 1 the included header's binding, and slots 2 to 16 the views
 * listed in the static table. The binding work here consists of delegating to the nested header:
 * invalidation, pending checks, lifecycle owner and execution all pass through to it, while this
 * class keeps a single dirty flag of its own.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.binding.NestedPageHeaderBinding;
import app.viewmodel.MenuViewModel;
import app.viewmodel.ViewIds;

import header.HeaderLayoutIds;

/**
 * The binding of fragment_menu (scroll_page_layout): the nested header at slot 1, the scroll view
 * with its content, the tag line and the four buttons with their icons and spacers.
 */
public class FragmentMenuBinding extends ScrollPageLayoutBinding {
    /**
     * Sized 18 to match the slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 1.
     */
    private long dirtyFlags = -1;

    static {
        // The include inside the root view (slot 0) named nested_page_header is bound into slot 1
        // using the header's layout id.
        includedViews.setIncludes(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        // Maps each view id to its slot; mapBindings puts the view with that id into the array at
        // that index.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.scrollView, 2);
        viewsWithIds.put(ViewIds.contentLayout, 3);
        viewsWithIds.put(ViewIds.tagLineText, 4);
        viewsWithIds.put(ViewIds.buttonOneIcon, 5);
        viewsWithIds.put(ViewIds.primaryAction, 6);
        viewsWithIds.put(ViewIds.spaceOne, 7);
        viewsWithIds.put(ViewIds.buttonTwoIcon, 8);
        viewsWithIds.put(ViewIds.secondaryAction, 9);
        viewsWithIds.put(ViewIds.spaceTwo, 10);
        viewsWithIds.put(ViewIds.buttonThreeIcon, 11);
        viewsWithIds.put(ViewIds.tertiaryAction, 12);
        viewsWithIds.put(ViewIds.spaceThree, 13);
        viewsWithIds.put(ViewIds.buttonQuatroIcon, 14);
        viewsWithIds.put(ViewIds.quaternaryAction, 15);
        viewsWithIds.put(ViewIds.spaceFour, 16);
    }

    public FragmentMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedViews, viewsWithIds));
    }

    private FragmentMenuBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers, so
        // slots are picked out of order, for example slot 9 (secondaryAction) before slot 8
        // (buttonTwoIcon); each cast must agree with the view's real type in the layout or it
        // throws ClassCastException.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[2], (ImageView) bindings[5], (Button) bindings[6], (View) bindings[7],
                (Button) bindings[9], (ImageView) bindings[8], (View) bindings[10], (Button) bindings[12], (ImageView) bindings[11],
                (View) bindings[13], (NestedPageHeaderBinding) bindings[1], (ConstraintLayout) bindings[3], (Button) bindings[15],
                (ImageView) bindings[14], (View) bindings[16], (TextView) bindings[4]);
        // Registers the header as a contained binding so it is tied to this one.
        setContainedBinding(this.nestedHeader);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable MenuViewModel menuViewModel) {
        this.mPresenter = menuViewModel;
    }

    @Override
    public void invalidateAll() {
        // Synchronized because dirtyFlags is read and cleared under the same lock in
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.nestedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's own flag clear, pending state depends only on the nested header.
        return this.nestedHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.nestedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flag is cleared before the header's bindings run, so an invalidation that arrives
        // during the run sets it again and is not lost.
        ViewDataBinding.executeBindingsOn(this.nestedHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, so setting a variable through this generic entry
        // point reports it as not handled.
        return false;
    }
}
