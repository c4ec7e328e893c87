/*
 * Declares the view-data binding for a layout whose only bound view is a RecyclerView, and holds
 * the view model reference that subclasses store through the abstract setViewModel.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    protected MyLibraryViewModel viewModel;
    public final RecyclerView recyclerView;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MyLibraryViewModel viewModel);
}
