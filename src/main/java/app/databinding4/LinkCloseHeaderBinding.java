/*
 * Holds the four views of the link close header as public final fields. A subclass constructor
 * fills them once and also passes the local field count on to ViewDataBinding. The type declares
 * no variables, so all binding work lives in the subclass.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LinkCloseHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView headerIcon;

  protected LinkCloseHeaderBinding(Object bindingComponent, @NonNull View root, int localFieldCount
    , ImageView closeButton, ConstraintLayout headerLayout, TextView headerTitle
    , ImageView headerIcon) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
  }


}
