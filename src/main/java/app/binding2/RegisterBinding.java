/*
 * Holds direct references to the views of a registration form layout, including the binding of its
 * included header, and creates instances by inflating that layout. The concrete subclass locates
 * each view and hands it to the protected constructor, which only stores it. Both static inflate
 * methods end in ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.LayoutIds;

public abstract class RegisterBinding extends ViewDataBinding {
  public final AppCompatButton registerButton;

  public final ImageView logoImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View divider;

  public final TextView subtitleText;

  public final AppCompatButton cancelButton;

  public final ConstraintLayout formLayout;

  public final TextInputEditText emailField;

  public final TextInputLayout emailLayout;

  public final ProgressBar progressSpinner;

  public final ImageView avatarImage;

  public final TextView messageText;

  public final AppCompatButton submitButton;

  /**
   * A child binding rather than a View; the header's views are reached through it.
   */
  public final LoginHeaderBinding registerHeader;

  public final TextInputEditText passwordField;

  public final TextView hintText;

  public final TextInputLayout passwordLayout;

  public final NestedScrollView scrollView;

  /**
   * Arguments are stored one to one. Several share a type, so a caller that swaps two of them
   * still compiles but binds the wrong view.
   */
  protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton registerButton, ImageView logoImage, View divider, TextView subtitleText,
      AppCompatButton cancelButton, ConstraintLayout formLayout, TextInputEditText emailField,
      TextInputLayout emailLayout, ProgressBar progressSpinner, ImageView avatarImage,
      TextView messageText, AppCompatButton submitButton, LoginHeaderBinding registerHeader,
      TextInputEditText passwordField, TextView hintText, TextInputLayout passwordLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.logoImage = logoImage;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.emailField = emailField;
    this.emailLayout = emailLayout;
    this.progressSpinner = progressSpinner;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.registerHeader = registerHeader;
    this.passwordField = passwordField;
    this.hintText = hintText;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
  }

  public static RegisterBinding inflate(LayoutInflater inflater) {
    // Delegates with the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the root detached for the caller to add; the
    // cast requires LayoutIds.LAYOUT_FOOTER to map to a RegisterBinding.
    return (RegisterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.LAYOUT_FOOTER,
      null, false, component);
  }
}
