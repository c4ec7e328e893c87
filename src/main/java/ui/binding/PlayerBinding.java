package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.yoto.view.YotoDashedLine;
import com.torvovik.yoto.view.YotoDiscreteSlider;

import res.LayoutIds;

public abstract class PlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final RelativeLayout actionsLayout;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final YotoDashedLine dividerLine;

  @NonNull
  public final AppCompatTextView cardTitleText;

  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final AppCompatTextView settingTitleText;

  @NonNull
  public final AppCompatTextView settingDescriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayoutCompat sliderLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final LinearLayoutCompat stepperLayout;

  @NonNull
  public final AppCompatImageButton stepperStartButton;

  @NonNull
  public final AppCompatTextView stepperSubtitleText;

  @NonNull
  public final AppCompatImageButton stepperEndButton;

  @NonNull
  public final AppCompatTextView stepperTitleText;

  @NonNull
  public final AppCompatTextView stepperValueText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatImageView middleRowIcon;

  @NonNull
  public final RelativeLayout middleRowLayout;

  @NonNull
  public final Button middleRowButton;

  @NonNull
  public final AppCompatTextView middleRowTitleText;

  @NonNull
  public final AppCompatTextView middleRowSubtitleText;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardSubtitleText;

  @NonNull
  public final RelativeLayout cardActionLayout;

  @NonNull
  public final AppCompatImageButton cardImageButton;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  @NonNull
  public final AppCompatTextView sliderLabelText;

  @NonNull
  public final AppCompatImageView bottomRowIcon;

  @NonNull
  public final RelativeLayout bottomRowLayout;

  @NonNull
  public final Button bottomRowButton;

  @NonNull
  public final AppCompatTextView bottomRowTitleText;

  @NonNull
  public final AppCompatTextView bottomRowSubtitleText;

  @NonNull
  public final RelativeLayout topRowLayout;

  @NonNull
  public final AppCompatImageView topRowIcon;

  @NonNull
  public final AppCompatTextView topRowText;

  @NonNull
  public final Button topRowButton;

  @NonNull
  public final YotoDiscreteSlider ratingBar;

  @NonNull
  public final AppCompatImageView firstIndicatorImage;

  @NonNull
  public final AppCompatImageView secondIndicatorImage;

  @NonNull
  public final AppCompatImageView thirdIndicatorImage;

  /**
   * Parameter order differs from field declaration order. Subclasses pass views by position, so
   * reordering or inserting a parameter puts the wrong view into a field of the same type, or
   * throws ClassCastException when the types differ.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionButton, RelativeLayout actionsLayout, RecyclerView content,
      YotoDashedLine dividerLine, AppCompatTextView cardTitleText, SwitchCompat settingSwitch,
      AppCompatTextView settingTitleText, AppCompatTextView settingDescriptionText,
      TextView titleText, CardView card, LinearLayoutCompat sliderLayout,
      RelativeLayout settingLayout, LinearLayoutCompat stepperLayout,
      AppCompatImageButton stepperStartButton, AppCompatTextView stepperSubtitleText,
      AppCompatImageButton stepperEndButton, AppCompatTextView stepperTitleText,
      AppCompatTextView stepperValueText, AppCompatSeekBar seekBar,
      AppCompatImageView middleRowIcon, RelativeLayout middleRowLayout, Button middleRowButton,
      AppCompatTextView middleRowTitleText, AppCompatTextView middleRowSubtitleText,
      AppCompatImageView cardImage, AppCompatTextView cardSubtitleText,
      RelativeLayout cardActionLayout, AppCompatImageButton cardImageButton,
      AppCompatToggleButton toggleButton, AppCompatTextView sliderLabelText,
      AppCompatImageView bottomRowIcon, RelativeLayout bottomRowLayout, Button bottomRowButton,
      AppCompatTextView bottomRowTitleText, AppCompatTextView bottomRowSubtitleText,
      RelativeLayout topRowLayout, AppCompatImageView topRowIcon, AppCompatTextView topRowText,
      Button topRowButton, YotoDiscreteSlider ratingBar, AppCompatImageView firstIndicatorImage,
      AppCompatImageView secondIndicatorImage, AppCompatImageView thirdIndicatorImage) {
    // _localFieldCount is the number of observable fields this binding tracks, and the base class
    // sizes its per-field listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionsLayout = actionsLayout;
    this.content = content;
    this.dividerLine = dividerLine;
    this.cardTitleText = cardTitleText;
    this.settingSwitch = settingSwitch;
    this.settingTitleText = settingTitleText;
    this.settingDescriptionText = settingDescriptionText;
    this.titleText = titleText;
    this.card = card;
    this.sliderLayout = sliderLayout;
    this.settingLayout = settingLayout;
    this.stepperLayout = stepperLayout;
    this.stepperStartButton = stepperStartButton;
    this.stepperSubtitleText = stepperSubtitleText;
    this.stepperEndButton = stepperEndButton;
    this.stepperTitleText = stepperTitleText;
    this.stepperValueText = stepperValueText;
    this.seekBar = seekBar;
    this.middleRowIcon = middleRowIcon;
    this.middleRowLayout = middleRowLayout;
    this.middleRowButton = middleRowButton;
    this.middleRowTitleText = middleRowTitleText;
    this.middleRowSubtitleText = middleRowSubtitleText;
    this.cardImage = cardImage;
    this.cardSubtitleText = cardSubtitleText;
    this.cardActionLayout = cardActionLayout;
    this.cardImageButton = cardImageButton;
    this.toggleButton = toggleButton;
    this.sliderLabelText = sliderLabelText;
    this.bottomRowIcon = bottomRowIcon;
    this.bottomRowLayout = bottomRowLayout;
    this.bottomRowButton = bottomRowButton;
    this.bottomRowTitleText = bottomRowTitleText;
    this.bottomRowSubtitleText = bottomRowSubtitleText;
    this.topRowLayout = topRowLayout;
    this.topRowIcon = topRowIcon;
    this.topRowText = topRowText;
    this.topRowButton = topRowButton;
    this.ratingBar = ratingBar;
    this.firstIndicatorImage = firstIndicatorImage;
    this.secondIndicatorImage = secondIndicatorImage;
    this.thirdIndicatorImage = thirdIndicatorImage;
  }

  /**
   * Uses the default binding component, so any component set through
   * DataBindingUtil.setDefaultComponent applies here.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated. Prefer the single-argument overload, which passes the default component.
   */
  @Deprecated
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToParent false, so the root is not attached to anything
    // and the caller must add getRoot() to a container. The cast assumes LayoutIds.player maps to
    // this binding type; if it does not, it throws ClassCastException.
    return (PlayerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.player, null, false, _bindingComponent);
  }
}
