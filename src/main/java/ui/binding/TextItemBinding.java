/*
 * Abstract binding for the text item layout, exposing a single AppCompatTextView. It binds to a
 * view that already exists rather than inflating one.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutIds;

public abstract class TextItemBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Passes DataBindingUtil's default component, which may be null.
   */
  public static TextItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextItemBinding bind(View view, Object component) {
    // Asks the runtime for the binding of LayoutIds.text_item on the given view and casts it. The
    // view must therefore come from that layout, or the cast fails.
    return (TextItemBinding) ViewDataBinding.bind(component, view, LayoutIds.text_item);
  }
}
