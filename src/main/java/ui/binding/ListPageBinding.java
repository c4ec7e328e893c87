/*
 * Abstract binding for the list page layout. It holds a toolbar with back button, logo and title;
 * a content area with an empty-state icon and text; a header card; a RecyclerView and a
 * NestedScrollView; the included page header binding; and a floating icon and label. A subclass
 * constructor fills the fields. The inflate methods ask the data binding runtime for the binding
 * it maps to LayoutIds.list_page.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.header.binding.NestedPageHeaderBinding;
import app.LayoutIds;

public abstract class ListPageBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ConstraintLayout toolbar;

  public final ImageView logo;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final ImageView emptyIcon;

  public final TextView emptyText;

  public final CardView headerCard;

  public final RecyclerView list;

  public final NestedScrollView scrollView;

  public final NestedPageHeaderBinding pageHeader;

  public final ImageView fabIcon;

  public final TextView fabLabel;

  /**
   * Each argument is stored in the field of the same name. The local field count sizes the base
   * class's observer table.
   */
  protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout toolbar, ImageView logo, TextView titleText,
      ConstraintLayout contentLayout, ImageView emptyIcon, TextView emptyText, CardView headerCard,
      RecyclerView list, NestedScrollView scrollView, NestedPageHeaderBinding pageHeader,
      ImageView fabIcon, TextView fabLabel) {
    // The base constructor must run first, because it records the root view and the binding
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.logo = logo;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.headerCard = headerCard;
    this.list = list;
    this.scrollView = scrollView;
    this.pageHeader = pageHeader;
    this.fabIcon = fabIcon;
    this.fabLabel = fabLabel;
  }

  public static ListPageBinding inflate(LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.list_page, null, false, component);
  }
}
