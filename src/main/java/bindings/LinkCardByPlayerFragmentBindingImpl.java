/*
 * Maps the screen's root, toolbar include, Compose view and devices list into binding slots and
 * hands them to the base class. Its only state is a dirty-flag word guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.R;
import databinding.LinkToolbarBinding;

/** Binds res/layout/link_card_by_player_fragment.xml: the views are looked up by id; no variables are bound. */
public class LinkCardByPlayerFragmentBindingImpl extends LinkCardByPlayerFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the argument order of the base constructor, and slot 0 holds the
        // root, so mapBindings is asked for 4.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.compose_view, 2);
        sViewsWithIds.put(R.id.devices_recycler_view, 3);
    }

    /**
     * Starts at -1 (every bit set) and is set to 1 by the constructor's invalidateAll, so a new
     * binding reports pending bindings until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public LinkCardByPlayerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LinkCardByPlayerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot holds the included layout's root view, which LinkToolbarBinding.bind
        // wraps; a null slot gives a null appBar.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? LinkToolbarBinding.bind((View) bindings[1]) : null
            , (ComposeView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
