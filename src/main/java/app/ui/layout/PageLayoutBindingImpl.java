/*
 * Concrete binding for page_layout. It distributes twenty-six slots into the typed fields: the
 * root at 0, the header at 1, the card and buttons at 2 to 6, and the four test rows at 7 to 25.
 * It sets the header's toolbar icons and title. dirtyFlags carries bit 2 from invalidateAll and
 * bit 1 from header changes. executeBindings snapshots and clears it under the lock, applies
 * header values only for bit 2, and always runs the header's bindings.
 */
package app.ui.layout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import header.HeaderLayoutIds;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.DrawableIds;
import app.viewmodel.StringIds;
import app.viewmodel.ViewIds;
import app.viewmodel.ViewModes;

public class PageLayoutBindingImpl extends PageLayoutBinding {
    /**
     * Twenty-six slots: root, header, and twenty-four id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(26);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work before the first executeBindings() clears
     * it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 includes nested_page_header as slot 1.
        includedViews.setIncludes(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        viewsWithIds = new SparseIntArray();
        // Card views take slots 2 to 4 and the two buttons 5 and 6. Each test row then takes five
        // slots (icon, progress, value, label, divider), starting at 7. The fourth row has no
        // divider and ends at 25.
        viewsWithIds.put(ViewIds.cardView, 2);
        viewsWithIds.put(ViewIds.cardContent, 3);
        viewsWithIds.put(ViewIds.cardTitle, 4);
        viewsWithIds.put(ViewIds.actionBtn, 5);
        viewsWithIds.put(ViewIds.nextBtn, 6);
        viewsWithIds.put(ViewIds.firstIcon, 7);
        viewsWithIds.put(ViewIds.firstProgress, 8);
        viewsWithIds.put(ViewIds.firstValue, 9);
        viewsWithIds.put(ViewIds.firstLabel, 10);
        viewsWithIds.put(ViewIds.firstDivider, 11);
        viewsWithIds.put(ViewIds.secondIcon, 12);
        viewsWithIds.put(ViewIds.secondProgress, 13);
        viewsWithIds.put(ViewIds.secondValue, 14);
        viewsWithIds.put(ViewIds.secondLabel, 15);
        viewsWithIds.put(ViewIds.secondDivider, 16);
        viewsWithIds.put(ViewIds.thirdIcon, 17);
        viewsWithIds.put(ViewIds.thirdProgress, 18);
        viewsWithIds.put(ViewIds.thirdValue, 19);
        viewsWithIds.put(ViewIds.thirdLabel, 20);
        viewsWithIds.put(ViewIds.thirdDivider, 21);
        viewsWithIds.put(ViewIds.fourthIcon, 22);
        viewsWithIds.put(ViewIds.fourthProgress, 23);
        viewsWithIds.put(ViewIds.fourthValue, 24);
        viewsWithIds.put(ViewIds.fourthLabel, 25);
    }

    public PageLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 must match the IncludedLayouts size, or the casts below would read the
        // wrong slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedViews, viewsWithIds));
    }

    private PageLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange(), which tracks only local field 0, the nested
        // header.
        super(bindingComponent, root, 1, (NestedPageHeaderBinding) bindings[1], (TextView) bindings[25], (ImageView) bindings[7], (View) bindings[11], (ProgressBar) bindings[8], (TextView) bindings[9], (ImageView) bindings[22], (ProgressBar) bindings[23], (TextView) bindings[24], (CardView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[20], (TextView) bindings[15], (ImageView) bindings[12], (View) bindings[16], (ProgressBar) bindings[13], (TextView) bindings[14], (Button) bindings[5], (Button) bindings[6], (ImageView) bindings[17], (View) bindings[21], (ProgressBar) bindings[18], (TextView) bindings[19]);
        // Registers the header as a child binding so it reports changes as local field 0.
        setContainedBinding(this.nestedPageHeader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() sets bit 2, so the first executeBindings() pass applies the header icons and title.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 2, dropping bit 1, and resets the nested header the same way
     * before requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.nestedPageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // If no local bits are set, pending work in the header still makes this report true.
        return this.nestedPageHeader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so both bindings share one lifecycle.
        this.nestedPageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is tracked. Other ids report false and schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeNestedView((NestedPageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Example: flags 0 and fieldId MODE_NONE give flags 1 and true, so the base schedules a
     * rebind. A different fieldId leaves the flags alone and returns false.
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
            // Reading and resetting under the lock keeps bits set by a concurrent change for the
            // next pass.
            this.dirtyFlags = 0;
        }
        // The header values are set only when bit 2 is present. Bit 2 comes only from invalidateAll(), so bit
        // 1 alone skips this block.
        if ((2 & j) != 0) {
            this.nestedPageHeader.toolbar.setNavigationIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_leading_icon));
            // The title comes from StringIds.page_layout_title, resolved from the root's resources
            // on each bit-2 pass.
            this.nestedPageHeader.setTitle(getRoot().getResources().getString(StringIds.page_layout_title));
            this.nestedPageHeader.toolbar.setOverflowIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.header_trailing_icon));
        }
        // Always called, so the header's own bindings run even when this pass had only bit 1.
        ViewDataBinding.executeBindingsOn(this.nestedPageHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
