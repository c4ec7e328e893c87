/*
 * Declares a view-data binding whose only view is a RecyclerView, held in a final field. Storing
 * the MyLibraryViewModel is left to subclasses through the abstract setViewModel.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding extends ViewDataBinding {
    protected MyLibraryViewModel viewModel;
    public final RecyclerView recyclerView;

    protected SimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MyLibraryViewModel viewModel);
}
