/*
 * Declares the screen's view-data binding: seven final view fields, including a ConstraintLayout,
 * a ProgressBar, a RecyclerView and a NestedScrollView, plus a protected view model slot. The
 * subclass fills the fields from its view array, receives the model through setViewModel and uses
 * it to drive view visibility; this type only holds the references.
 */
package app.binding;

import app.cards.sort.MyLibraryViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenBinding extends ViewDataBinding {
    /**
     * Read by the subclass on each executeBindings(); a null model yields 0 for both bound values.
     */
    protected MyLibraryViewModel viewModel;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Button actionButton;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView titleView, TextView subtitleView,
            Button actionButton, ProgressBar progressBar, RecyclerView recyclerView,
            NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(MyLibraryViewModel viewModel);
}
