package app.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the search and sort toolbar (search_and_sort_toolbar) that list pages include at
 * their top.
 */
public abstract class SearchAndSortToolbarBinding extends ViewDataBinding {

    /** Opens the search field (search_container). */
    public final RelativeLayout searchButton;

    /** The search row, hidden until search opens (search_layout). */
    public final ConstraintLayout searchInputLayout;

    public final AppCompatEditText searchInput;

    /** Closes the search field (close_button). */
    public final AppCompatImageButton clearButton;

    /** The sort control (sort_container). */
    public final ConstraintLayout sortButton;

    public final ImageView sortIcon;

    public final TextView sortText;

    protected SearchAndSortToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RelativeLayout searchButton, ConstraintLayout searchInputLayout,
                                          AppCompatEditText searchInput, AppCompatImageButton clearButton,
                                          ConstraintLayout sortButton, ImageView sortIcon, TextView sortText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.searchInputLayout = searchInputLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.sortButton = sortButton;
        this.sortIcon = sortIcon;
        this.sortText = sortText;
    }
}
