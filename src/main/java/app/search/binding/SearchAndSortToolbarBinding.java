package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the search and sort toolbar (search_and_sort_toolbar) that list pages include at
 * their top.
 */
public abstract class SearchAndSortToolbarBinding extends ViewDataBinding {
    protected SearchAndSortToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
