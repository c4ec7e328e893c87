/*
 * Concrete small_card binding. Five view ids map to slots 1 to 5, mapBindings fills a six-slot
 * array from the inflated tree, and the private constructor casts each slot into the parent
 * constructor. The only state is a monitor-guarded dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import th.ViewIds;

public class SmallCardBindingImpl extends SmallCardBinding {
    /**
     * Null because there are no included binding layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long dirtyFlags;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // For example, small_card_container is slot 1. It is cast to RelativeLayout, passed as the
        // second view argument, and becomes cardContainer.
        sparseIntArray.put(ViewIds.small_card_container, 1);
        VIEWS_WITH_IDS.put(ViewIds.small_badge_image, 2);
        VIEWS_WITH_IDS.put(ViewIds.small_subtitle_text, 3);
        VIEWS_WITH_IDS.put(ViewIds.small_title_text, 4);
        VIEWS_WITH_IDS.put(ViewIds.small_card_icon, 5);
    }

    public SmallCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers root slot 0 plus slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private SmallCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 5 goes first as cardIcon, and slots 4 and 3
        // go last as titleText and subtitleText. A view of another type at any slot makes its cast
        // throw ClassCastException.
        super(component, root, 0, (AppCompatImageView) bindings[5], (RelativeLayout) bindings[1],
                (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.rootLayout = linearLayoutCompat;
        // Clears the root tag that mapBindings relied on, then registers this binding on the root.
        linearLayoutCompat.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views, so this only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and requestRebind runs after the lock is released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; this layout takes no variables.
        return false;
    }
}
