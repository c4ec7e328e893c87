/*
 * Binds the detail page layout. The constructor maps the inflated tree into 14 slots, passes the
 * views to ListPageBinding and links the nested page header as a contained binding. invalidateAll
 * marks a full rebind and forwards it to the header. executeBindings then sets the header's
 * background colour, title string and title colour from resources and runs the header's own
 * pending bindings. Whole-object changes from the header only set a dirty bit, and setVariable
 * accepts no variables.
 */
package ui.binding;

import android.view.View;

import th.BindingIds;
import th.ViewIds;

public class PageDetailBinding extends ListPageBinding {
    /**
     * sIncludes records one nested_page_header include inside the root, which is slot 0, and puts
     * that include at slot 1. sViewsWithIds sends each view id to a slot from 2 to 13. mapBindings
     * uses both tables to fill the array that the private constructor reads.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    // 0x1: included header changed, 0x2: full rebind pending
    private long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[]{"nested_page_header"},
            new int[]{1},
            new int[]{header.HeaderLayoutIds.nested_page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.detailScrollView, 2);
        sViewsWithIds.put(ViewIds.detailFirstLayout, 3);
        sViewsWithIds.put(ViewIds.detailFirstImage, 4);
        sViewsWithIds.put(ViewIds.detailFirstText, 5);
        sViewsWithIds.put(ViewIds.detailImageButton, 6);
        sViewsWithIds.put(ViewIds.detailCard, 7);
        sViewsWithIds.put(ViewIds.detailRecyclerView, 8);
        sViewsWithIds.put(ViewIds.detailThirdImage, 9);
        sViewsWithIds.put(ViewIds.detailThirdText, 10);
        sViewsWithIds.put(ViewIds.detailSecondLayout, 11);
        sViewsWithIds.put(ViewIds.detailSecondImage, 12);
        sViewsWithIds.put(ViewIds.detailSecondText, 13);
    }


    public PageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 must equal the root, the one include and the twelve id'd views. Adding a view
        // means changing this count, the IncludedLayouts size and the slot numbers together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Observed slot 0 is the header, which matches case 0 in
        // onFieldChange. The arguments follow ListPageBinding's parameter order, not slot order:
        // for example, slot 6 (detailImageButton) goes first.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (app.header.binding.NestedPageHeaderBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Makes this binding the container of the header binding, so the header's bindings run
        // from this one's executeBindings.
        setContainedBinding(this.pageHeader);

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then stores this binding
        // on the root view so DataBindingUtil.getBinding can find it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs last, so the first full bind is scheduled only after every field, including the
        // header, has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because a full rebind includes the header-changed
                // case. The header is invalidated too, so its values are applied again.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageHeader.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object notification, BindingIds._all, sets bit 0x1 and asks for a rebind.
        // Notifications for specific fields return false.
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
        // Copying and clearing under the lock means a flag set while binding is in progress starts
        // a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerTitle = null;
        // Only a full rebind (0x2) loads the title. With flags 0x1 alone, headerTitle stays null,
        // the setters below are skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x2L) != 0) {
                headerTitle = getRoot().getResources().getString(th.StringIds.detailTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.pageHeader.setBackgroundColor(
                getColorFromResource(getRoot(), th.ColorIds.headerBackground));
            this.pageHeader.setTitle(
                headerTitle);
            this.pageHeader.setTitleColor(
                getColorFromResource(getRoot(), th.ColorIds.headerText));
        }
        // Runs after the header has received its title and colours, so the header applies them in
        // the same pass.
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
