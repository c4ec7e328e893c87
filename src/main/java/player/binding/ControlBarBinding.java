/*
 * Abstract data binding for the LayoutIds.controlBar layout that keeps fourteen views as public
 * final fields. The inflate overloads build the views through ViewDataBinding.inflateInternal and
 * bind wraps an existing view, both with the default DataBindingComponent unless one is given; the
 * library creates the concrete subclass, such as ControlBarBindingImpl, which finds the views and
 * passes them to the protected constructor.
 */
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

public abstract class ControlBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentVolumeLevel;

  @NonNull
  public final ConstraintLayout miniPlayerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * ControlBarBindingImpl fills this from slot 13, the ViewIds.previousButton view.
   */
  @NonNull
  public final ImageButton miniPlayerPauseButton;

  /**
   * Filled from slot 12, the ViewIds.playButton view.
   */
  @NonNull
  public final ImageButton miniPlayerPlayButton;

  /**
   * Filled from slot 14, the ViewIds.nextButton view.
   */
  @NonNull
  public final ImageButton miniPlayerStopButton;

  @NonNull
  public final TextView elapsedView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ConstraintLayout nothingPlayingState;

  @NonNull
  public final TextView trackTitleView;

  @NonNull
  public final ConstraintLayout somethingPlayingState;

  @NonNull
  public final ImageView artView;

  @NonNull
  public final ConstraintLayout artContainer;

  /**
   * Filled from slot 5, the ViewIds.shuffleIcon view.
   */
  @NonNull
  public final ImageView volumeIcon;

  /**
   * Parameters are stored in the same order as the fields; ControlBarBindingImpl passes views in
   * this order, not in slot order.
   */
  protected ControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentVolumeLevel, ConstraintLayout miniPlayerLayout, ConstraintLayout bottomLayout,
      ImageButton miniPlayerPauseButton, ImageButton miniPlayerPlayButton, ImageButton miniPlayerStopButton,
      TextView elapsedView, TextView durationView, ConstraintLayout nothingPlayingState,
      TextView trackTitleView, ConstraintLayout somethingPlayingState, ImageView artView,
      ConstraintLayout artContainer, ImageView volumeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentVolumeLevel = currentVolumeLevel;
    this.miniPlayerLayout = miniPlayerLayout;
    this.bottomLayout = bottomLayout;
    this.miniPlayerPauseButton = miniPlayerPauseButton;
    this.miniPlayerPlayButton = miniPlayerPlayButton;
    this.miniPlayerStopButton = miniPlayerStopButton;
    this.elapsedView = elapsedView;
    this.durationView = durationView;
    this.nothingPlayingState = nothingPlayingState;
    this.trackTitleView = trackTitleView;
    this.somethingPlayingState = somethingPlayingState;
    this.artView = artView;
    this.artContainer = artContainer;
    this.volumeIcon = volumeIcon;
  }

  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the component from DataBindingUtil.getDefaultComponent() on to the overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the three-argument overload, the caller picks the component, and attachToParent goes
   * straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ControlBarBinding>inflateInternal(inflater, LayoutIds.controlBar, parent, attachToParent, component);
  }

  /** Binds an inflated mini player bar (the full player screen's control bar). */
  @NonNull
  public static ControlBarBinding bind(@NonNull View view) {
    // The result is cast to ControlBarBinding, so the view's layout must resolve to a
    // ControlBarBinding subclass or the cast throws ClassCastException.
    return (ControlBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.controlBar);
  }
}
