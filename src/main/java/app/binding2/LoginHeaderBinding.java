/*
 * Abstract binding for the shared header layout: it stores the app bar, the title TextView and two
 * logo images, and leaves to the subclass how a title is pushed.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class LoginHeaderBinding extends ViewDataBinding {
  public final ImageView logoLeft;

  public final ImageView logoRight;

  public final TextView titleText;

  public final AppBarLayout appBar;

  protected LoginHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoLeft, ImageView logoRight, TextView titleText, AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoLeft = logoLeft;
    this.logoRight = logoRight;
    this.titleText = titleText;
    this.appBar = appBar;
  }

  public abstract void setTitle(String title);

  /**
   * Last title handed to setTitle; the subclass reads it when binding.
   */
  protected String mTitle;
}
