/*
 * Exposes the ten views of a progress item layout as public final fields, which the subclass
 * constructor fills once after the view tree is mapped. Two of the fields, uploadProgress and
 * errorIcon, are progress bars, while the other icons are image views. contentLayout is a
 * container inside the root, not the root itself.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final ImageView trashIcon;

  @NonNull
  public final ImageView uploadedIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar errorIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView retryIcon;

  /**
   * The argument order differs from the field order, so a subclass must pass the views by position
   * exactly as listed in this signature.
   */
  protected ProgressItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView crossIcon, @NonNull ImageView rightIcon,
      @NonNull ProgressBar uploadProgress, @NonNull ImageView trashIcon, @NonNull ImageView uploadedIcon,
      @NonNull TextView messageText, @NonNull ProgressBar errorIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView captionText,
      @NonNull ImageView retryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIcon = crossIcon;
    this.rightIcon = rightIcon;
    this.uploadProgress = uploadProgress;
    this.trashIcon = trashIcon;
    this.uploadedIcon = uploadedIcon;
    this.messageText = messageText;
    this.errorIcon = errorIcon;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.retryIcon = retryIcon;
  }
}
