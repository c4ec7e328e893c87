/*
 * Abstract binding for the button page layout. It holds the included page header binding and the
 * action button, icon, title and message views, all of which a subclass constructor hands in. The
 * static inflate methods create the layout through the data binding runtime, which returns the
 * binding it maps to LayoutIds.button_page.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.LayoutIds;

public abstract class ButtonPageBinding extends ViewDataBinding {
  public final NestedPageHeaderBinding pageHeader;

  public final Button actionButton;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * ViewDataBinding sizes its table of observed fields from the local field count.
   * ButtonPageBindingImpl passes 1 so that the header can be observed as field 0.
   */
  protected ButtonPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedPageHeaderBinding pageHeader, Button actionButton, ImageView icon, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public static ButtonPageBinding inflate(LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonPageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.button_page, null, false, component);
  }
}
