/*
 * Concrete binding for the web view layout. It maps three slots (the RelativeLayout root, the
 * included header and the WebView), passes the header and WebView to WebViewBinding, and links the
 * header as a contained binding. A full rebind sets the header's background colour, the
 * webViewTitle string and the title colour from resources. Whole-object changes from the header
 * only make the header run its own bindings again.
 */
package ui.binding;

import android.view.View;

import th.BindingIds;
import th.ViewIds;

public class WebViewWithHeaderBinding extends WebViewBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    // 0x1: included header changed, 0x2: full rebind pending
    private long mDirtyFlags = -1;

    private final android.widget.RelativeLayout mRoot;

    static {
        // There are three slots: the root at 0, the nested_page_header include at 1 and the
        // WebView at 2. These match the count of 3 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"nested_page_header"},
            new int[]{1},
            new int[]{header.HeaderLayoutIds.nested_page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.webView, 2);
    }


    public WebViewWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewWithHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the header, which matches case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (app.header.binding.NestedPageHeaderBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        setContainedBinding(this.includedHeader);

        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, stores this binding on the root, then schedules the
        // first full pass.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, invalidates the header as well, and schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.header.binding.NestedPageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.header.binding.NestedPageHeaderBinding Header, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a flag set during this pass triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerTitle = null;
        // The title is loaded only on a full rebind. With flags of just 0x1, headerTitle stays
        // null and none of the header setters run.
        if ((dirtyFlags & 0x2L) != 0) {
                headerTitle = getRoot().getResources().getString(th.StringIds.webViewTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.includedHeader.setBackgroundColor(
                getColorFromResource(getRoot(), th.ColorIds.headerBackground));
            this.includedHeader.setTitle(
                headerTitle);
            this.includedHeader.setTitleColor(
                getColorFromResource(getRoot(), th.ColorIds.headerText));
        }
        // Runs after the title and colours are set, so the header shows them in the same pass.
        executeBindingsOn(includedHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
