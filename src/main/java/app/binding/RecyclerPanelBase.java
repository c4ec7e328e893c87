/*
 * Abstract data-binding base for a panel that exposes a RecyclerView and an icon as public final
 * fields and carries a MyLibraryViewModel for subclasses.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ImageView icon;

    protected MyLibraryViewModel viewModel;

    protected RecyclerPanelBase(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recyclerView, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.icon = icon;
    }

    /**
     * Subclasses decide whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(MyLibraryViewModel viewModel);

}
