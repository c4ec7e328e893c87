/*
 * Exposes typed references to the page layout's containers, scroll area, load, error and reload
 * views, plus the nested header binding, and inflates the layout detached from any parent.
 * PageBindingImpl locates each view and passes it to the constructor once. It also drives the
 * header through headerInclude, setting its colours and title and running its bindings. Callers
 * reach the views only through these final fields, which are never reassigned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import res.LayoutIds;

public abstract class PageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * A child binding rather than a view: PageBindingImpl sets its background colour, title and
   * title colour, and runs its bindings inside its own pass.
   */
  @NonNull
  public final NestedPageHeaderBinding headerInclude;

  @NonNull
  public final LinearLayoutCompat listContainer;

  @NonNull
  public final ProgressBar loadContainer;

  @NonNull
  public final RelativeLayout loadContainerContainer;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Arguments arrive in a different order from the field declarations, and PageBindingImpl
   * supplies them by position, so reordering these parameters means reordering its casts as well
   * or views land in the wrong fields.
   */
  protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout emptyContainer, RelativeLayout actionContainer,
      NestedPageHeaderBinding headerInclude, RelativeLayout footerContainer,
      LinearLayoutCompat listContainer, RelativeLayout loadContainerContainer,
      ProgressBar loadContainer, ImageView errorIcon, TextView errorText,
      ScrollView scrollView, RelativeLayout contentContainer, RelativeLayout headerContainer,
      Button reloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.actionContainer = actionContainer;
    this.headerInclude = headerInclude;
    this.footerContainer = footerContainer;
    this.listContainer = listContainer;
    this.loadContainerContainer = loadContainerContainer;
    this.loadContainer = loadContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.reloadButton = reloadButton;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and false for attach leave the inflated root detached; the caller attaches
    // getRoot() where it is needed.
    return (PageBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.page, null, false, _bindingComponent);
  }
}
