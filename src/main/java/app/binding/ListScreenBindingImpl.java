/*
 * Finds the list screen's views by ID, exposes them through ListScreenBinding, and accepts a view
 * model under one binding key. mapBindings fills a seven-slot array from the root, the private
 * constructor casts the slots into fields, and setVariable routes BindingKeys.viewModel to
 * setViewModel. The dirty-flag word is set by invalidateAll and cleared by executeBindings, which
 * updates no views and does not read mViewModel.
 */
package app.binding;

import app.cards.sort.BindingKeys;
import app.cards.sort.MyLibraryViewModel;
import app.cards.sort.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListScreenBindingImpl extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root itself, which the constructor passes on as footerLayout. Slots 1 to 6
        // here feed recyclerView, contentLayout, subtitleText, titleText, emptyLayout and image.
        sViewsWithIds.put(ViewIds.recyclerView, 1);
        sViewsWithIds.put(ViewIds.contentLayout, 2);
        sViewsWithIds.put(ViewIds.listSubtitle, 3);
        sViewsWithIds.put(ViewIds.listTitle, 4);
        sViewsWithIds.put(ViewIds.emptyLayout, 5);
        sViewsWithIds.put(ViewIds.listImage, 6);
    }

    private long mDirtyFlags;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[6],
            (ConstraintLayout) bindings[2],
            (ConstraintLayout) bindings[5],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (ConstraintLayout) bindings[0],
            (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1;
        // footerLayout is the root from slot 0, so this clears the root's tag before setRootTag
        // stores this binding on it.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(MyLibraryViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: a variableId equal to BindingKeys.viewModel stores the cast model and returns
        // true, while any other id returns false and leaves mViewModel as it was. A value of
        // another type under that key fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingKeys.viewModel == variableId) {
            setViewModel((MyLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
