/*
 * Abstract data-binding holder for the list screen layout. It exposes the screen's buttons, texts,
 * lists, progress and layout views as final public fields, along with the binding of the included
 * page header. The inflate methods inflate the listFragment layout through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass. The constructor only
 * stores the views it receives, so finding and casting them is left to that subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.LayoutRes;
import app.header.binding.NestedPageHeaderBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  /**
   * This is the binding of the included header layout, not a View. The subclass registers it as a
   * contained binding and forwards invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final NestedPageHeaderBinding toolbar;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView footerText;

  /**
   * Argument order is the contract with the subclass, because each view arrives as one positional
   * parameter. Reordering these parameters without matching the subclass casts binds views to the
   * wrong fields or fails with ClassCastException.
   */
  protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, NestedPageHeaderBinding toolbar, Button addButton,
      Button editButton, ConstraintLayout filterLayout, ConstraintLayout sortLayout,
      ImageView emptyImage, AppCompatTextView emptyText, Button retryButton, ImageButton menuButton,
      RecyclerView itemList, TextView countText, NestedScrollView scrollContainer,
      ProgressBar progressBar, View divider, SwipeRefreshLayout refreshLayout,
      RecyclerView secondaryList, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.addButton = addButton;
    this.editButton = editButton;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.menuButton = menuButton;
    this.itemList = itemList;
    this.countText = countText;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.secondaryList = secondaryList;
    this.footerText = footerText;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that pass no component still go through
    // inflateWithComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object _bindingComponent) {
    // inflateInternal inflates LayoutRes.listFragment under root and attaches it only when
    // attachToRoot is true. It returns the binding typed as ViewDataBinding, which is why the cast
    // is needed.
    return (ListFragmentBinding)inflateInternal(inflater, LayoutRes.listFragment, root, attachToRoot, _bindingComponent);
  }
}
