/*
 * Declares the view-data binding for a layout with a ConstraintLayout container holding a
 * RecyclerView. Both views sit in final fields, and the view model sits in a protected field that
 * subclasses fill through setViewModel.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithContainerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;
    protected MyLibraryViewModel viewModel;

    protected ListWithContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, ConstraintLayout container) {

        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public abstract void setViewModel(MyLibraryViewModel viewModel);
}
