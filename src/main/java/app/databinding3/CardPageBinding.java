/*
 * Abstract data binding for the card page layout. It holds ten views, including an included
 * page-header binding and a ComposeView, which a concrete subclass maps and passes to the
 * constructor. The static inflate methods create the binding through the data-binding runtime for
 * LayoutRes.card_page and return it typed as this base.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.media.LayoutRes;

public abstract class CardPageBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ConstraintLayout footerLayout;

  public final NestedPageHeaderBinding headerView;

  public final ComposeView composeView;

  public final ProgressBar progressBar;

  public final ImageView iconView;

  public final ImageView arrowView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * CardPageWithHeaderBinding passes 1, for the header.
   */
  protected CardPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView,
      ConstraintLayout footerLayout, NestedPageHeaderBinding headerView, ComposeView composeView,
      ProgressBar progressBar, ImageView iconView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.headerView = headerView;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.iconView = iconView;
    this.arrowView = arrowView;
  }

  public static CardPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root; the
    // runtime decides the concrete class returned.
    return ViewDataBinding.<CardPageBinding>inflateInternal(inflater, LayoutRes.card_page, root, attachToRoot, component);
  }
}
