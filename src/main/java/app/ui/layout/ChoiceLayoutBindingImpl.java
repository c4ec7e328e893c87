/*
 * Concrete binding for choice_layout. It maps six view slots, with the root at 0, the included
 * header at 1 and the radio views at 2 to 5, into the typed fields. It drives the header's toolbar
 * icons and title. dirtyFlags uses two bits: bit 2 from invalidateAll, and bit 1 from a header
 * change reported through onFieldChange. executeBindings reads and clears the flags under the lock
 * and sets the header values only for bit 2. It then always runs the header's own bindings.
 */
package app.ui.layout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import header.HeaderLayoutIds;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.DrawableIds;
import app.viewmodel.StringIds;
import app.viewmodel.ViewIds;
import app.viewmodel.ViewModes;

public class ChoiceLayoutBindingImpl extends ChoiceLayoutBinding {
    /**
     * Six slots in total: 0 is the root, 1 is the nested header, and 2 to 5 are the id-mapped
     * views below.
     */
    private static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0, the root, includes nested_page_header, which is placed in slot 1.
        includedViews.setIncludes(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        viewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the bindings array, which the private constructor reads
        // by index.
        viewsWithIds.put(ViewIds.selectionChoices, 2);
        viewsWithIds.put(ViewIds.choiceThree, 3);
        viewsWithIds.put(ViewIds.choiceTwo, 4);
        viewsWithIds.put(ViewIds.choiceOne, 5);
    }

    public ChoiceLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the IncludedLayouts size, or the slot indexes used below would
        // not line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedViews, viewsWithIds));
    }

    private ChoiceLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange(), whose only tracked field is 0, the header.
        super(bindingComponent, root, 1, (RadioButton) bindings[5], (RadioButton) bindings[4], (NestedPageHeaderBinding) bindings[1], (RadioGroup) bindings[2], (RadioButton) bindings[3]);
        // Registers the header as a child binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.nestedHeader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so only the binding tag set by setRootTag remains on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The header is invalidated too, so its own pending work is redone along with this
        // binding's.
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
        // Even with no local flags, a pending header still counts as pending here.
        return this.nestedHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header observes the same lifecycle as this binding.
        this.nestedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNestedView((NestedPageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Example: with flags at 0, a header change with fieldId MODE_NONE sets flags to 1 and returns
     * true, which asks the base for a rebind. Any other fieldId returns false and changes nothing.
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
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // this pass sets new bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll(). Bit 1 by itself leaves the header untouched.
        if ((2 & j) != 0) {
            this.nestedHeader.toolbar.setNavigationIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_leading_icon));
            this.nestedHeader.setTitle(getRoot().getResources().getString(StringIds.choice_layout_title));
            this.nestedHeader.toolbar.setOverflowIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_trailing_icon));
        }
        // Runs on every pass, whatever the bits are, so the header's own pending bindings are
        // always flushed.
        ViewDataBinding.executeBindingsOn(this.nestedHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }
}
