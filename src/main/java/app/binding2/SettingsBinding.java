/*
 * Holds direct references to the views of a settings layout: avatar and name views, e-mail and bio
 * input fields, three parallel sets of row, icon, badge and label, a checkbox, footer and version
 * texts, a loading bar, save and logout buttons, and the binding of the included header. The
 * concrete subclass passes each located view to the protected constructor, which only stores it.
 * Instances come from the static inflate methods, which end in ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.LayoutIds;

public abstract class SettingsBinding extends ViewDataBinding {
  public final NestedScrollView settingsScroll;

  public final AppCompatButton saveButton;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final ConstraintLayout profileLayout;

  public final AppCompatButton logoutButton;

  public final TextInputEditText bioField;

  public final TextInputLayout bioLayout;

  /**
   * The icon, label, badge and row fields come in three parallel sets named One, Two and Three.
   */
  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final ImageView badgeOne;

  public final ImageView badgeTwo;

  public final ImageView badgeThree;

  public final RelativeLayout rowOne;

  public final RelativeLayout rowTwo;

  public final RelativeLayout rowThree;

  public final CheckBox notifyCheck;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final ProgressBar loadingBar;

  /**
   * A child binding rather than a View; the header's title and images are reached through it.
   */
  public final LoginHeaderBinding settingsHeader;

  /**
   * emailField and bioField are both TextInputEditText, each paired with its own TextInputLayout.
   */
  public final TextInputEditText emailField;

  public final TextView versionText;

  public final TextInputLayout emailLayout;

  /**
   * Every reference is stored one to one. The subclass must pass them in exactly this parameter
   * order, because many share a type, so a swap still compiles but binds the wrong view.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView settingsScroll, AppCompatButton saveButton, ImageView avatarImage,
      TextView nameText, ConstraintLayout profileLayout, AppCompatButton logoutButton,
      TextInputEditText bioField, TextInputLayout bioLayout, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, TextView labelOne, TextView labelTwo, TextView labelThree,
      ImageView badgeOne, ImageView badgeTwo, ImageView badgeThree, RelativeLayout rowOne,
      RelativeLayout rowTwo, RelativeLayout rowThree, CheckBox notifyCheck,
      ConstraintLayout footerLayout, TextView footerText, ProgressBar loadingBar,
      LoginHeaderBinding settingsHeader, TextInputEditText emailField, TextView versionText,
      TextInputLayout emailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsScroll = settingsScroll;
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.profileLayout = profileLayout;
    this.logoutButton = logoutButton;
    this.bioField = bioField;
    this.bioLayout = bioLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.badgeThree = badgeThree;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.notifyCheck = notifyCheck;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.loadingBar = loadingBar;
    this.settingsHeader = settingsHeader;
    this.emailField = emailField;
    this.versionText = versionText;
    this.emailLayout = emailLayout;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // Delegates with the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding inflate(LayoutInflater inflater,
      Object component) {
    // The root comes back detached, since the parent is null and attachToParent is false; the cast
    // requires LayoutIds.LAYOUT_HEADER to map to a SettingsBinding.
    return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.LAYOUT_HEADER,
      null, false, component);
  }
}
