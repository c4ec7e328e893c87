package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.lifecycle.p_2;

import app.header.HeaderLayoutIds;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.DrawableIds;
import app.viewmodel.StringIds;
import app.viewmodel.ViewIds;
import app.viewmodel.ViewModes;

public class ListLayoutBindingImpl extends ListLayoutBinding {
    /**
     * There are 13 slots. Slot 0 is the root, 1 is the header, and 2 to 12 are the content views.
     */
    private static final ViewDataBinding.i_2 includedViews = new ViewDataBinding.i_2(13);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with all bits set, so w() is true until the first m().
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        includedViews.a(0, new String[]{"nested_page_header"}, new int[]{1}, new int[]{HeaderLayoutIds.nested_page_header});
        viewsWithIds = new SparseIntArray();
        // Index 2 is the content container. The first row takes 3 to 6, the divider 7, and the
        // second row 8 to 12, with secondRowLayout at 8.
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

    public ListLayoutBindingImpl(f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, B(bindingComponent, root, 13, includedViews, viewsWithIds));
    }

    private ListLayoutBindingImpl(f_2 bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 matches C(), which tracks only field 0. The casts must follow
        // the indexes above.
        super(bindingComponent, root, 1, (NestedPageHeaderBinding) bindings[1], (ImageView) bindings[9], (ConstraintLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[10], (View) bindings[7], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        J(this.nestedView);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        L(root);
        // y() sets bit 2, so the first m() fills in the header.
        y();
    }

    /**
     * Resets the flags to exactly 2 and resets the nested header before G().
     */
    @Override
    public void y() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.nestedView.y();
        G();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.nestedView.w();
    }

    @Override
    public void K(p_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        this.nestedView.K(lifecycleOwner);
    }

    @Override
    protected boolean C(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNestedView((NestedPageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNestedView(NestedPageHeaderBinding NestedView, int fieldId) {
        // Only ViewModes.MODE_NONE sets bit 1; other fields return false.
        if (fieldId == ViewModes.MODE_NONE) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void m() {
        long j;
        synchronized (this) {
            // Flags are read and cleared in one locked step.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The header values are applied only on bit 2, which only y() sets.
        if ((2 & j) != 0) {
            this.nestedView.setLeadingIcon(ViewDataBinding.t(u(), DrawableIds.header_leading_icon));
            this.nestedView.setTitle(u().getResources().getString(StringIds.list_layout_title));
            this.nestedView.setTrailingIcon(ViewDataBinding.t(u(), DrawableIds.header_trailing_icon));
        }
        ViewDataBinding.o(this.nestedView);
    }
}
