/*
 * Abstract holder for the switch item layout's views: a title, an icon, a SwitchCompat toggle, a
 * subtitle and a trailing arrow icon. SwitchItemBindingImpl fills them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView icon;

  public final SwitchCompat toggle;

  public final TextView subtitleText;

  public final ImageView arrowIcon;

  /**
   * Each argument is stored in the field of the same name. The local field count is passed through
   * to ViewDataBinding.
   */
  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, SwitchCompat toggle, TextView subtitleText,
      ImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.toggle = toggle;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
  }
}
