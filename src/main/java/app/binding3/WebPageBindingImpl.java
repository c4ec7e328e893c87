/*
 * Binds the web page layout by mapping its views into four slots: the coordinator root, the
 * included toolbar, the scroll view and the web view. Its state is the mDirtyFlags bitmask,
 * guarded by the object's lock. invalidateAll sets bit 0x2, which makes executeBindings set the
 * toolbar's fixed icons and title. A toolbar change sets bit 0x1. executeBindings takes and clears
 * the bits, applies the toolbar values when 0x2 is set and then always runs the toolbar's own
 * bindings. Invalidation, pending checks and the lifecycle owner all pass on to the toolbar.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.activitystream.DefaultValues;
import app.activitystream.DrawableIds;
import app.activitystream.StringIds;
import app.activitystream.ViewIds;

import com.torvovik.yoto.view.NestedWebView;

import toolbar.HeaderLayoutIds;

import toolbarbinding.IncludedToolbar;

/**
 * Auto generated binding class.
 */
public class WebPageBindingImpl extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * It starts with all bits set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the root view at slot 0, and its binding goes into slot 1 with
        // the topPageHeader layout.
        sIncludes.setIncludes(0, new String[]{"top_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.topPageHeader});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id into slots 2 and 3, matching the casts in the constructor.
        sViewsWithIds.put(ViewIds.scrollView, 2);
        sViewsWithIds.put(ViewIds.webView, 3);
    }

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-entry array, and the private constructor unpacks it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (NestedWebView) bindings[3]
                , (IncludedToolbar) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (NestedScrollView) bindings[2]
        );
        this.setContainedBinding(this.topPageHeader);
        // Clears the tag the layout left on the root view before setRootTag stores this binding
        // there.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // This queues the first pass with bit 0x2 set, so the toolbar gets its icons and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending 0x1 bit with 0x2; for example, flags of 1
            // become 2.
            this.mDirtyFlags = 2;
        }
        this.topPageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (topPageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topPageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopPageHeader((IncludedToolbar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopPageHeader(IncludedToolbar topPageHeader, int fieldId) {
        // Only a DEFAULT field change marks the toolbar dirty. Bit 0x1 has no branch of its own in
        // executeBindings, so it only keeps hasPendingBindings true until the next pass clears it.
        if (fieldId == DefaultValues.DEFAULT) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Taking and clearing the flags under the lock means changes made during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // After invalidateAll the flags are 2, and 2 & 2 is nonzero, so the resources are applied;
        // flags of 1 alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            topPageHeader.setStartIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.headerStartIcon));
            topPageHeader.setTitle(getRoot().getResources().getString(StringIds.appNameId));
            topPageHeader.setEndIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableIds.headerEndIcon));
        }
        // This runs on every pass, so the toolbar's own pending changes apply whatever bits were
        // set here.
        ViewDataBinding.executeBindingsOn(topPageHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
