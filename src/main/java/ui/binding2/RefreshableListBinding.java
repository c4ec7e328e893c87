/*
 * Abstract binding for a swipe-to-refresh list page. It includes two child bindings, a nested page
 * header and a search-and-sort toolbar, next to a scroll view holding a card with an image, title,
 * action button and recycler. Subclasses supply the mapped views and child bindings to the
 * constructor. The static inflate methods build an instance from layout LayoutIds.headerLayout
 * through ViewDataBinding.inflateInternal.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.header.binding.NestedPageHeaderBinding;
import app.uploads.LayoutIds;
import app.search.binding.SearchAndSortToolbarBinding;

public abstract class RefreshableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is the binding of an included layout rather than a view; the containing binding's rebind
   * passes refresh its state.
   */
  @NonNull
  public final SearchAndSortToolbarBinding searchAndSortToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedPageHeaderBinding nestedPageHeader;

  protected RefreshableListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull NestedPageHeaderBinding nestedPageHeader,
      @NonNull ImageView headerImage, @NonNull TextView titleText, @NonNull Button actionButton,
      @NonNull CardView cardView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView,
      @NonNull SearchAndSortToolbarBinding searchAndSortToolbar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.searchAndSortToolbar = searchAndSortToolbar;
    this.swipeRefresh = swipeRefresh;
    this.nestedPageHeader = nestedPageHeader;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the library's default component; prefer this overload, because the four-argument one is
    // deprecated.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The generic cast is unchecked, so the binding class registered for this layout id must
    // extend RefreshableListBinding, or a ClassCastException occurs at the caller.
    return ViewDataBinding.<RefreshableListBinding>inflateInternal(inflater, LayoutIds.headerLayout, parent, attachToParent, bindingComponent);
  }
}
