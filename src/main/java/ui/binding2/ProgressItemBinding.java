package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a progress item. It holds views only; none is ever null once constructed.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The implementation passes 0 for _localFieldCount because this layout has no included bindings
   * to observe.
   */
  protected ProgressItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ProgressBar spinner, @NonNull ImageView errorIcon, @NonNull ImageView emptyIcon,
      @NonNull TextView messageText, @NonNull ProgressBar loadingBar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView captionText,
      @NonNull ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.spinner = spinner;
    this.errorIcon = errorIcon;
    this.emptyIcon = emptyIcon;
    this.messageText = messageText;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.thumbnail = thumbnail;
  }
}
