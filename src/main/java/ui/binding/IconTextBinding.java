/*
 * Holds typed references to the five views of the icon-and-text layout and inflates that layout
 * into a binding that is not attached to any parent. Callers use inflate, which routes through
 * inflateInternal with the default binding component. The concrete IconTextBindingImpl locates
 * each view and fills these final fields once, in the constructor, so every reference is fixed for
 * the binding's lifetime.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final LinearLayoutCompat badgeLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Stores views the subclass has already located, in argument order; the int passed to the base
   * class is the number of observed-field slots, which IconTextBindingImpl sets to 0.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, RelativeLayout rootLayout,
      LinearLayoutCompat badgeLayout, AppCompatImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.badgeLayout = badgeLayout;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and false for attach, so the inflated root is not added to any view
    // group and the caller must attach getRoot() itself.
    return (IconTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.iconText, null, false, _bindingComponent);
  }
}
