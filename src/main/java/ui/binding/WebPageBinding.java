/*
 * Abstract binding for the web page layout. It holds the included page header binding, an icon, a
 * title and a WebView, which a subclass constructor sets. The inflate methods ask the data binding
 * runtime for the binding it maps to LayoutIds.web_page.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.LayoutIds;

public abstract class WebPageBinding extends ViewDataBinding {
  public final NestedPageHeaderBinding pageHeader;

  public final ImageView icon;

  public final TextView titleText;

  public final WebView webView;

  /**
   * The local field count sizes the base class's observer table. WebPageBindingImpl passes 1 so
   * that the header is observed as field 0.
   */
  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedPageHeaderBinding pageHeader, ImageView icon, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.icon = icon;
    this.titleText = titleText;
    this.webView = webView;
  }

  public static WebPageBinding inflate(LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebPageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.web_page, null, false, component);
  }
}
