/*
 * Holds final references to a list screen's views (image; content, empty and footer layouts; title
 * and subtitle texts; and a RecyclerView) together with a mutable MyLibraryViewModel field. The
 * views are assigned once in the constructor. The view model stays null until a subclass sets it,
 * as ListScreenBindingImpl does in setViewModel.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    protected MyLibraryViewModel mViewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, ConstraintLayout contentLayout, ConstraintLayout emptyLayout,
        TextView titleText, TextView subtitleText, ConstraintLayout footerLayout,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Reached from the implementation's setVariable when the view-model key arrives.
     */
    public abstract void setViewModel(MyLibraryViewModel viewModel);
}
