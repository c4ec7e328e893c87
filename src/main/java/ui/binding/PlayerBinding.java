/*
 * Exposes typed, final references to forty-three views of the player layout and inflates that
 * layout detached from any parent. PlayerBindingImpl finds each view by its id key and passes it
 * to the constructor by position. Which field receives a view depends on that position, not on
 * matching names, so a field's name need not match the id of the view it holds. Beyond these
 * references no state is kept, and no field is reassigned after construction.
 */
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
  /**
   * Holds the view keyed ViewIds.actionButton (slot 13), cast to an image view.
   */
  @NonNull
  public final AppCompatImageView modeImage;

  /**
   * Holds the RelativeLayout keyed ViewIds.actionsLayout (slot 7).
   */
  @NonNull
  public final RelativeLayout ambientHeader;

  @NonNull
  public final RecyclerView content;

  /**
   * The custom dashed-line view keyed ViewIds.dividerLine (slot 19).
   */
  @NonNull
  public final YotoDashedLine ambientLightDivider;

  @NonNull
  public final AppCompatTextView cardTitleText;

  /**
   * The switch keyed ViewIds.settingSwitch (slot 23).
   */
  @NonNull
  public final SwitchCompat enabledSwitch;

  /**
   * Filled from ViewIds.settingTitleText (slot 21).
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Filled from ViewIds.settingDescriptionText (slot 22).
   */
  @NonNull
  public final AppCompatTextView durationText;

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

  /**
   * The image button keyed ViewIds.stepperStartButton (slot 27).
   */
  @NonNull
  public final AppCompatImageButton playButton;

  /**
   * Filled from ViewIds.stepperSubtitleText (slot 25).
   */
  @NonNull
  public final AppCompatTextView displayBrightnessBumperDisplayOffLabel;

  /**
   * The image button keyed ViewIds.stepperEndButton (slot 29).
   */
  @NonNull
  public final AppCompatImageButton nextButton;

  /**
   * Filled from ViewIds.stepperTitleText (slot 24).
   */
  @NonNull
  public final AppCompatTextView elapsedText;

  /**
   * Filled from ViewIds.stepperValueText (slot 28).
   */
  @NonNull
  public final AppCompatTextView remainingText;

  /**
   * The seek bar keyed ViewIds.seekBar (slot 30).
   */
  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatImageView middleRowIcon;

  /**
   * Holds the RelativeLayout keyed ViewIds.middleRowLayout (slot 34).
   */
  @NonNull
  public final RelativeLayout repeatToggle;

  /**
   * The button keyed ViewIds.middleRowButton (slot 38).
   */
  @NonNull
  public final Button firstPressChangeButton;

  @NonNull
  public final AppCompatTextView middleRowTitleText;

  /**
   * Filled from ViewIds.middleRowSubtitleText (slot 37).
   */
  @NonNull
  public final AppCompatTextView detailText;

  /**
   * The image keyed ViewIds.cardImage (slot 8).
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Filled from ViewIds.cardSubtitleText (slot 10).
   */
  @NonNull
  public final AppCompatTextView lightColourLabel;

  /**
   * Holds the RelativeLayout keyed ViewIds.cardActionLayout (slot 12).
   */
  @NonNull
  public final RelativeLayout lightSection;

  /**
   * The image button keyed ViewIds.cardImageButton (slot 11).
   */
  @NonNull
  public final AppCompatImageButton lightSectionButton;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  /**
   * Filled from ViewIds.sliderLabelText (slot 33).
   */
  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatImageView bottomRowIcon;

  /**
   * Holds the RelativeLayout keyed ViewIds.bottomRowLayout (slot 39).
   */
  @NonNull
  public final RelativeLayout thumbLayout;

  /**
   * The button keyed ViewIds.bottomRowButton (slot 43).
   */
  @NonNull
  public final Button secondPressChangeButton;

  @NonNull
  public final AppCompatTextView bottomRowTitleText;

  /**
   * Filled from ViewIds.bottomRowSubtitleText (slot 42).
   */
  @NonNull
  public final AppCompatTextView secondPressLabel;

  @NonNull
  public final RelativeLayout topRowLayout;

  /**
   * The image keyed ViewIds.topRowIcon (slot 4).
   */
  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Filled from ViewIds.topRowText (slot 5).
   */
  @NonNull
  public final AppCompatTextView headerText;

  /**
   * The button keyed ViewIds.topRowButton (slot 6), not the view keyed ViewIds.actionButton.
   */
  @NonNull
  public final Button actionButton;

  /**
   * The custom discrete slider view keyed ViewIds.ratingBar (slot 31).
   */
  @NonNull
  public final YotoDiscreteSlider volumeSlider;

  @NonNull
  public final AppCompatImageView firstIndicatorImage;

  @NonNull
  public final AppCompatImageView secondIndicatorImage;

  @NonNull
  public final AppCompatImageView thirdIndicatorImage;

  /**
   * Assigns all 43 views in parameter order, which is the order in which PlayerBindingImpl casts
   * its slots. Adding or moving a parameter needs the same change there, or views land in the
   * wrong fields or a cast fails at construction.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView modeImage, RelativeLayout ambientHeader, RecyclerView content,
      YotoDashedLine ambientLightDivider, AppCompatTextView cardTitleText, SwitchCompat enabledSwitch,
      AppCompatTextView subtitleText, AppCompatTextView durationText,
      TextView titleText, CardView card, LinearLayoutCompat sliderLayout,
      RelativeLayout settingLayout, LinearLayoutCompat stepperLayout,
      AppCompatImageButton playButton, AppCompatTextView displayBrightnessBumperDisplayOffLabel,
      AppCompatImageButton nextButton, AppCompatTextView elapsedText,
      AppCompatTextView remainingText, AppCompatSeekBar progressBar,
      AppCompatImageView middleRowIcon, RelativeLayout repeatToggle, Button firstPressChangeButton,
      AppCompatTextView middleRowTitleText, AppCompatTextView detailText,
      AppCompatImageView iconImage, AppCompatTextView lightColourLabel,
      RelativeLayout lightSection, AppCompatImageButton lightSectionButton,
      AppCompatToggleButton toggleButton, AppCompatTextView headingText,
      AppCompatImageView bottomRowIcon, RelativeLayout thumbLayout, Button secondPressChangeButton,
      AppCompatTextView bottomRowTitleText, AppCompatTextView secondPressLabel,
      RelativeLayout topRowLayout, AppCompatImageView headerImage, AppCompatTextView headerText,
      Button actionButton, YotoDiscreteSlider volumeSlider, AppCompatImageView firstIndicatorImage,
      AppCompatImageView secondIndicatorImage, AppCompatImageView thirdIndicatorImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeImage = modeImage;
    this.ambientHeader = ambientHeader;
    this.content = content;
    this.ambientLightDivider = ambientLightDivider;
    this.cardTitleText = cardTitleText;
    this.enabledSwitch = enabledSwitch;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.card = card;
    this.sliderLayout = sliderLayout;
    this.settingLayout = settingLayout;
    this.stepperLayout = stepperLayout;
    this.playButton = playButton;
    this.displayBrightnessBumperDisplayOffLabel = displayBrightnessBumperDisplayOffLabel;
    this.nextButton = nextButton;
    this.elapsedText = elapsedText;
    this.remainingText = remainingText;
    this.progressBar = progressBar;
    this.middleRowIcon = middleRowIcon;
    this.repeatToggle = repeatToggle;
    this.firstPressChangeButton = firstPressChangeButton;
    this.middleRowTitleText = middleRowTitleText;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.lightColourLabel = lightColourLabel;
    this.lightSection = lightSection;
    this.lightSectionButton = lightSectionButton;
    this.toggleButton = toggleButton;
    this.headingText = headingText;
    this.bottomRowIcon = bottomRowIcon;
    this.thumbLayout = thumbLayout;
    this.secondPressChangeButton = secondPressChangeButton;
    this.bottomRowTitleText = bottomRowTitleText;
    this.secondPressLabel = secondPressLabel;
    this.topRowLayout = topRowLayout;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.volumeSlider = volumeSlider;
    this.firstIndicatorImage = firstIndicatorImage;
    this.secondIndicatorImage = secondIndicatorImage;
    this.thirdIndicatorImage = thirdIndicatorImage;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and false for attach leave the root detached; the caller attaches getRoot()
    // itself.
    return (PlayerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.player, null, false, _bindingComponent);
  }
}
