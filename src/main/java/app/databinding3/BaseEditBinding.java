/*
 * Abstract data-binding base for an edit-style screen. It holds eight view references that a
 * concrete subclass such as EditBinding maps from the inflated layout and passes to the
 * constructor; after that they never change.
 */
package app.databinding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEditBinding extends ViewDataBinding {
  public final TextView titleView;

  public final EditText inputField;

  public final ImageView iconView;

  public final ImageButton clearButton;

  public final ImageButton menuButton;

  public final ImageView backIcon;

  public final ConstraintLayout rootLayout;

  public final RelativeLayout contentLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; EditBinding passes 0.
   */
  protected BaseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, EditText inputField, ImageView iconView, ImageButton clearButton,
      ImageButton menuButton, ImageView backIcon, ConstraintLayout rootLayout,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.inputField = inputField;
    this.iconView = iconView;
    this.clearButton = clearButton;
    this.menuButton = menuButton;
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }
}
