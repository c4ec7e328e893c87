/*
 * Abstract data binding base that stores a TextView and its RelativeLayout container;
 * TextRelativeThirdBindingImpl finds both views and hands them in, and the other arguments pass to
 * ViewDataBinding.
 */
package player.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextRelativeThirdBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout container;

  protected TextRelativeThirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.container = container;
  }
}
