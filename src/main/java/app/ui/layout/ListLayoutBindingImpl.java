/*
 * Concrete binding for list_layout. It fills thirteen slots, with the root at 0, the header at 1
 * and the row views at 2 to 12, into the typed fields. It sets the header's icons and title. State
 * is one dirtyFlags word: bit 2 from invalidateAll, and bit 1 from header changes through
 * onFieldChange. executeBindings snapshots and clears it, applies the header values only for bit
 * 2, and always runs the header's own bindings afterwards.
 */
package app.ui.layout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import header.HeaderLayoutIds;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.DrawableIds;
import app.viewmodel.StringIds;
import app.viewmodel.ViewIds;
import app.viewmodel.ViewModes;

public class ListLayoutBindingImpl extends ListLayoutBinding {
    /**
     * Thirteen slots: root, header, then the eleven id-mapped views at indexes 2 to 12.
     */
    private static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Declares that slot 0 includes nested_page_header as slot 1.
        includedViews.setIncludes(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        viewsWithIds = new SparseIntArray();
        // Order follows the layout: the content container, the first row (icon, title, subtitle,
        // end icon), the divider, then the second row's container and views.
        viewsWithIds.put(ViewIds.contentConstraintLayout, 2);
        viewsWithIds.put(ViewIds.firstRowIcon, 3);
        viewsWithIds.put(ViewIds.firstRowTitle, 4);
        viewsWithIds.put(ViewIds.firstRowSubtitle, 5);
        viewsWithIds.put(ViewIds.firstRowEndIcon, 6);
        viewsWithIds.put(ViewIds.listDividerOne, 7);
        viewsWithIds.put(ViewIds.secondRowLayout, 8);
        viewsWithIds.put(ViewIds.secondRowIcon, 9);
        viewsWithIds.put(ViewIds.secondRowTitle, 10);
        viewsWithIds.put(ViewIds.secondRowSubtitle, 11);
        viewsWithIds.put(ViewIds.secondRowEndIcon, 12);
    }

    public ListLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must equal the IncludedLayouts size used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedViews, viewsWithIds));
    }

    private ListLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange(), which tracks only field 0. The casts must follow
        // the indexes above.
        super(bindingComponent, root, 1, (NestedPageHeaderBinding) bindings[1], (ImageView) bindings[9], (ConstraintLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[10], (View) bindings[7], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // Registers the header as local field 0, so its changes are routed to onFieldChange.
        setContainedBinding(this.nestedHeader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() sets bit 2, so the first executeBindings() fills in the header.
        invalidateAll();
    }

    /**
     * Resets the flags to exactly 2 and resets the nested header before requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        // With local flags at 0, the answer falls back to whether the header still has pending
        // work.
        return this.nestedHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner so its observers follow this screen.
        this.nestedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is tracked. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeNestedView((NestedPageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Example: flags 0 and fieldId MODE_NONE give flags 1 and true, which asks for a rebind. With
     * flags 2 after invalidateAll, the result is 3, and the header values are still applied.
     */
    private boolean onChangeNestedView(NestedPageHeaderBinding NestedView, int fieldId) {
        if (fieldId == ViewModes.MODE_NONE) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and reset happen together under the lock, so bits set during the pass wait
            // for the next one.
            this.dirtyFlags = 0;
        }
        // The header values are applied only on bit 2, which only invalidateAll() sets.
        if ((2 & j) != 0) {
            this.nestedHeader.toolbar.setNavigationIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_leading_icon));
            // The header title is read from StringIds.list_layout_title on each bit-2 pass.
            this.nestedHeader.setTitle(getRoot().getResources().getString(StringIds.list_layout_title));
            this.nestedHeader.toolbar.setOverflowIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_trailing_icon));
        }
        // Runs whether or not bit 2 was set, so header bindings are flushed on every pass.
        ViewDataBinding.executeBindingsOn(this.nestedHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id returns false.
        return false;
    }
}
