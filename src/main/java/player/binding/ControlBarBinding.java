package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.library.LayoutIds;

/**
 * Base for the control bar layout. Its fourteen view fields are filled by the implementing
 * subclass from a bindings array, and the root view has no field here.
 */
public abstract class ControlBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView elapsedView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ConstraintLayout seekContainer;

  @NonNull
  public final TextView trackTitleView;

  @NonNull
  public final ConstraintLayout trackInfoLayout;

  @NonNull
  public final ImageView artView;

  @NonNull
  public final ConstraintLayout artContainer;

  @NonNull
  public final ImageView shuffleIcon;

  protected ControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      ImageButton previousButton, ImageButton playButton, ImageButton nextButton,
      TextView elapsedView, TextView durationView, ConstraintLayout seekContainer,
      TextView trackTitleView, ConstraintLayout trackInfoLayout, ImageView artView,
      ConstraintLayout artContainer, ImageView shuffleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.elapsedView = elapsedView;
    this.durationView = durationView;
    this.seekContainer = seekContainer;
    this.trackTitleView = trackTitleView;
    this.trackInfoLayout = trackInfoLayout;
    this.artView = artView;
    this.artContainer = artContainer;
    this.shuffleIcon = shuffleIcon;
  }

  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the component from DataBindingUtil.d() on to the overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.d());
  }

  /**
   * Takes an explicit binding component. Attachment is left to inflateInternal through
   * attachToParent, so nothing here calls addView.
   */
  @Deprecated
  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The result is cast to ControlBarBinding, so LayoutIds.controlBar must inflate to a binding
    // of this type.
    return ViewDataBinding.<ControlBarBinding>inflateInternal(inflater, LayoutIds.controlBar, parent, attachToParent, component);
  }
}
