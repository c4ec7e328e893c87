/*
 * Abstract data binding for a layout with an included page header, a ComposeView and one action
 * button. A concrete subclass maps the views and passes them up, and the static inflate methods
 * create the binding through the data-binding runtime for LayoutRes.compose_button.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import app.media.LayoutRes;

public abstract class ComposeButtonBinding extends ViewDataBinding {
  public final NestedPageHeaderBinding header;

  public final ComposeView composeView;

  public final Button actionButton;

  protected ComposeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedPageHeaderBinding header, ComposeView composeView, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.composeView = composeView;
    this.actionButton = actionButton;
  }

  public static ComposeButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent set for the process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposeButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is cast to this base type; the runtime decides which concrete class is created.
    return ViewDataBinding.<ComposeButtonBinding>inflateInternal(inflater, LayoutRes.compose_button, root, attachToRoot, component);
  }
}
