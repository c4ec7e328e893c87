/*
 * Concrete binding for a layout of eight text style rows, each a label and a sample, under the
 * nested page header. It fills eighteen slots, with the root at 0, the header at 1 and the label
 * and sample pairs at 2 to 17, and passes them to the FragmentDevDiagnosticsBinding superclass.
 * The header is reached through the inherited toolbarHeader field. dirtyFlags carries bit 2 from
 * invalidateAll and bit 1 from header changes. executeBindings clears it under the lock, sets the
 * header icons and title for bit 2, and always runs the header's bindings.
 */
package app.ui.layout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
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

public class TextLayoutBindingImpl extends FragmentDevDiagnosticsBinding {
    /**
     * Eighteen slots: root, header, then sixteen label and sample views.
     */
    private static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 includes nested_page_header as slot 1, which the superclass receives as its
        // header argument.
        includedViews.setIncludes(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        viewsWithIds = new SparseIntArray();
        // Labels take the even slots and samples the odd ones. For example, the first style's
        // label is at 2 and its sample at 3, and the eighth style's label is at 16 and its sample
        // at 17.
        viewsWithIds.put(ViewIds.firstStyleLabel, 2);
        viewsWithIds.put(ViewIds.firstStyleSample, 3);
        viewsWithIds.put(ViewIds.secondStyleLabel, 4);
        viewsWithIds.put(ViewIds.secondStyleSample, 5);
        viewsWithIds.put(ViewIds.thirdStyleLabel, 6);
        viewsWithIds.put(ViewIds.thirdStyleSample, 7);
        viewsWithIds.put(ViewIds.fourthStyleLabel, 8);
        viewsWithIds.put(ViewIds.fourthStyleSample, 9);
        viewsWithIds.put(ViewIds.fifthStyleLabel, 10);
        viewsWithIds.put(ViewIds.fifthStyleSample, 11);
        viewsWithIds.put(ViewIds.sixthStyleLabel, 12);
        viewsWithIds.put(ViewIds.sixthStyleSample, 13);
        viewsWithIds.put(ViewIds.seventhStyleLabel, 14);
        viewsWithIds.put(ViewIds.seventhStyleSample, 15);
        viewsWithIds.put(ViewIds.eighthStyleLabel, 16);
        viewsWithIds.put(ViewIds.eighthStyleSample, 17);
    }

    public TextLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must equal the IncludedLayouts size used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedViews, viewsWithIds));
    }

    private TextLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts are matched to the superclass constructor by position. bindings[1] is the header,
        // in fifth position, and the other sixteen arguments are the label and sample TextViews in
        // the order that constructor expects.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2], (NestedPageHeaderBinding) bindings[1], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[10]);
        // Registers the inherited header binding so its changes arrive as local field 0.
        setContainedBinding(this.toolbarHeader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() sets bit 2, so the first executeBindings() applies the header icons and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, so after this call only bit 2 is set.
            this.dirtyFlags = 2;
        }
        // Invalidates the header as well, so its bindings are recomputed together with this
        // binding's.
        this.toolbarHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the header: pending work there keeps this binding pending.
        return this.toolbarHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the header so both observe the same lifecycle.
        this.toolbarHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNestedHeader((NestedPageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Example: flags 0 and fieldId MODE_NONE give flags 1 and true. The next pass then sees 2&1
     * equal to 0, so it skips the header values and only runs the header's bindings.
     */
    private boolean onChangeNestedHeader(NestedPageHeaderBinding NestedHeader, int fieldId) {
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
            // The flags are snapshot and cleared in one locked step, so changes during the pass
            // are kept for the next one.
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, including the one in the constructor, so the header
        // values are applied on the first pass and after each full invalidation.
        if ((2 & j) != 0) {
            this.toolbarHeader.toolbar.setNavigationIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_leading_icon));
            // The title is resolved from StringIds.text_layout_title through the root's resources.
            this.toolbarHeader.setTitle(getRoot().getResources().getString(StringIds.text_layout_title));
            this.toolbarHeader.toolbar.setOverflowIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_trailing_icon));
        }
        // Runs on every pass, so the header's own bindings are flushed whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbarHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }
}
