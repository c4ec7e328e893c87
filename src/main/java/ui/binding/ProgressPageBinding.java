/*
 * Abstract binding for the progress page layout. It holds the included page header binding, a
 * progress bar, a retry button, an icon, a title and a message, which a subclass constructor hands
 * in. The inflate methods ask the data binding runtime for the binding it maps to
 * LayoutIds.progress_page.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.LayoutIds;

public abstract class ProgressPageBinding extends ViewDataBinding {
  public final NestedPageHeaderBinding pageHeader;

  public final ProgressBar progressBar;

  public final Button retryButton;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * The local field count sizes the base class's observer table. ProgressPageBindingImpl passes 1
   * so that the header is field 0.
   */
  protected ProgressPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedPageHeaderBinding pageHeader, ProgressBar progressBar, Button retryButton,
      ImageView icon, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public static ProgressPageBinding inflate(LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressPageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.progress_page, null, false, component);
  }
}
