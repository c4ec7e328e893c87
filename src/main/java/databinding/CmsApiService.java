/*
 * Builds the search and sort toolbar's binding from an inflated view. mapBindings fills eight
 * slots, the root first and then the seven views listed by id. The private constructor casts each
 * slot to its view type for the superclass. Nothing is bound here: there are no variables and no
 * observed fields, so a binding pass only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.binding.SearchAndSortToolbarBinding;

import com.torvovik.yoto.R;

/**
 * The search_and_sort_toolbar binding that the cards mapper creates (tag
 * "layout/search_and_sort_toolbar_0"): its views are found by id; it binds no variables.
 */
public class CmsApiService extends SearchAndSortToolbarBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's number is its slot in the bindings array. Slot 0 is kept for the root, which
        // is why eight slots are mapped.
        sViewsWithIds.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.sort_container, 5);
        sViewsWithIds.put(R.id.sort_icon, 6);
        sViewsWithIds.put(R.id.sort_text, 7);
    }

    /**
     * One pending pass at the start, so hasPendingBindings stays true until executeBindings runs
     * once.
     */
    private long mDirtyFlags = 0x1L;

    public CmsApiService(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CmsApiService(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the toolbar observes nothing.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (AppCompatImageButton) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just above; setRootTag then attaches this binding to the root.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells the caller that no variable of that id exists
        // here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
