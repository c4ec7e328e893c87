/*
 * Holds direct references to the views of a login screen layout, plus the binding of its included
 * header, and creates instances by inflating that layout. The concrete subclass locates each view
 * and passes it to the protected constructor, which only stores it. Both static inflate methods
 * end in ViewDataBinding.inflateInternal and cast what it returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.LayoutIds;

public abstract class LoginBinding extends ViewDataBinding {
  public final AppCompatButton loginButton;

  public final ImageView imageView;

  public final EditText inputText;

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final TextView titleText;

  /**
   * A child binding rather than a View; the header's own views are reached through it.
   */
  public final LoginHeaderBinding loginHeader;

  public final TextInputEditText inputField;

  public final TextView errorText;

  public final TextInputLayout inputLayout;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginButton, ImageView imageView, EditText inputText,
      ConstraintLayout rootLayout, ProgressBar progressBar, TextView titleText,
      LoginHeaderBinding loginHeader, TextInputEditText inputField, TextView errorText,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.imageView = imageView;
    this.inputText = inputText;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.loginHeader = loginHeader;
    this.inputField = inputField;
    this.errorText = errorText;
    this.inputLayout = inputLayout;
  }

  /**
   * Delegates with the library's default binding component.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the returned root detached, so the caller
    // must add it to a hierarchy; the cast requires LayoutIds.LAYOUT_ITEM to map to a
    // LoginBinding.
    return (LoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.LAYOUT_ITEM,
      null, false, component);
  }
}
