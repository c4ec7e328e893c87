/*
 * Shows and edits one day-or-night section of player settings: start time, ambient light colour,
 * display brightness, volume limit and two press shortcuts. Settings arrive as ConfigUpdated
 * events from the view model's emitter; they are stored in playerSettings, and updateSettingsUi
 * redraws the views from them. Each user edit finds the player config inside playerSettings,
 * writes the day or night field chosen by isDayMode, then passes the whole state to
 * submitPlayerSettings. The binding comes from onCreateView and must exist before showDayMode,
 * showNightMode, setSectionsHidden or any listener runs. The brightness hold and step classes
 * reach private members through the static access$ bridges at the end.
 */
package com.torvovik.yoto.playersettings.card_daynight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatusConfig;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;
import com.torvovik.yoto.datamodels.RightButtonList;
import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.playersettings.PlayerSettingsState;
import com.torvovik.yoto.view.YotoDiscreteSlider;

import ui.binding.PlayerBinding;

import navigation.ViewUtils;

import app.ambientlight.AmbientLightPanel;
import app.ambientlight.DayNightViewModel;

import app.shortcut.ShortcutMenu;
import app.shortcut.ShortcutOption;
import app.shortcut.ShortcutOptions;

import theme.R;

import app.ui.dialogs.Throttle;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DayNightFragment extends Fragment {

    /**
     * Created in onCreateView. Every other method dereferences it without a check, so none of them
     * can run before the view exists.
     */
    private PlayerBinding binding;
    private AmbientLightPanel dropdownFacade;
    private ShortcutMenu shortcutMenu;
    private ShortcutOptions shortCutFactory;
    /**
     * The latest config from a ConfigUpdated event. It is null until the first event; edits made
     * before then skip the config writes but still call submitPlayerSettings.
     */
    private PlayerSettingsState playerSettings;
    private boolean sectionsHidden;
    /**
     * Picks which half of each day/night field pair is read and written. It is false until
     * showDayMode or showNightMode is called, so the fragment acts in night mode until then.
     */
    private boolean isDayMode;
    /**
     * Alpha applied to the slider while auto brightness is on.
     */
    private final float dimmedAlpha;
    /**
     * Resolved on first use with no locking (LazyThreadSafetyMode.NONE), so it must only be read
     * from the main thread.
     */
    private final Lazy fragmentViewModel;

    public DayNightFragment() {
        dimmedAlpha = 0.33F;
        // This provider hands this fragment to the factory as the ViewModelStoreOwner, so the view
        // model lives in this fragment's own store.
        FragmentProvider ownerProvider = new FragmentProvider(this);
        fragmentViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ViewModelFactory(this, null, ownerProvider, null, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlayerBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Sets only the static day labels and images. Values from the config are shown by
     * updateSettingsUi, which runs on the next ConfigUpdated event and does not run here.
     */
    public final void showDayMode() {
        isDayMode = true;
        binding.headerText.setText(getResources().getString(R.string.day_mode_title));
        binding.headerImage.setImageResource(R.drawable.ic_day_title);
        binding.headingText.setText(getResources().getString(R.string.day_mode_heading));
        binding.titleText.setText(getResources().getString(R.string.day_mode_description));
        binding.volumeSlider.setTitle(getResources().getString(R.string.settings_day_volume_limit));
        binding.lightSection.setBackgroundResource(R.drawable.bg_light_section_day);
        binding.modeImage.setImageResource(R.drawable.img_day_mode);
    }

    /**
     * With true, it hides the ambient light header, divider and duration text, leaves the auto
     * switch taking space but invisible, and swaps the subtitle. With false, it only records the
     * flag and changes no views.
     */
    public final void setSectionsHidden(boolean hidden) {
        sectionsHidden = hidden;
        if (hidden) {
            binding.ambientHeader.setVisibility(View.GONE);
            binding.ambientLightDivider.setVisibility(View.GONE);
            binding.enabledSwitch.setVisibility(View.INVISIBLE);
            binding.durationText.setVisibility(View.GONE);
            binding.subtitleText.setText(getString(R.string.sections_hidden_subtitle));
        }
    }

    /**
     * Night counterpart of showDayMode; it clears isDayMode so later edits go to the night fields.
     */
    public final void showNightMode() {
        isDayMode = false;
        binding.headerText.setText(getResources().getString(R.string.night_mode_title));
        binding.headerImage.setImageResource(R.drawable.ic_night_title);
        binding.headingText.setText(getResources().getString(R.string.night_mode_heading));
        binding.titleText.setText(getResources().getString(R.string.night_mode_description));
        binding.volumeSlider.setTitle(getResources().getString(R.string.settings_night_volume_limit));
        binding.lightSection.setBackgroundResource(R.drawable.bg_light_section_night);
        binding.modeImage.setImageResource(R.drawable.img_night_mode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The menu and option factory are both built from the view model's right-button list.
        // updateSettingsUi later searches that option factory to turn stored content URLs into
        // display names.
        shortcutMenu = new ShortcutMenu(requireContext());
        Context factoryContext = requireContext();
        List<RightButtonList> rightButtons = getFragmentViewModel().getRightButtons();
        shortCutFactory = new ShortcutOptions(factoryContext, rightButtons);
        shortcutMenu.setButtons(getFragmentViewModel().getRightButtons());

        LiveData data = getFragmentViewModel().getConfigEmitter().getEvents();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Every event type other than ConfigUpdated is ignored. For a ConfigUpdated event, the
        // state is stored first so that updateSettingsUi reads the new config.
        Function1<PlayerSettingsEvent, Unit> onEvent = event -> {
            if (event instanceof PlayerSettingsEvent.ConfigUpdated) {
                access$setPlayerSettings(this, ((PlayerSettingsEvent.ConfigUpdated) event).getConfig());
                access$updateSettingsUi(this);
            }
            return Unit.INSTANCE;
        };
        // The view lifecycle owner ties the observer to the view, so events stop arriving once the
        // view is destroyed.
        data.observe(owner, new FunctionObserver(onEvent));

        DayNightFragment fragment = this;
        binding.actionButton.setOnClickListener(v -> formatStartTimeOnClick(fragment, v));

        // Ambient colour / light picker
        Context context = requireContext();
        // In day mode the picked colour goes to the secondary colour, and in night mode to the
        // primary colour. The settings are submitted even when playerSettings is null.
        Function2<Boolean, String, Unit> onAmbientColourPicked = (enabled, hexColour) -> {
            if (isDayMode) {
                if (playerSettings != null) {
                    playerSettings.setSecondaryColour(enabled, hexColour);
                }
            } else {
                if (playerSettings != null) {
                    playerSettings.setPrimaryColour(enabled, hexColour);
                }
            }
            getFragmentViewModel().submitPlayerSettings(playerSettings);
            return Unit.INSTANCE;
        };
        dropdownFacade = new AmbientLightPanel(
                context,
                binding.lightSectionButton,
                binding.ambientHeader,
                binding.lightColourLabel,
                binding.lightSection,
                binding.ambientLightDivider,
                onAmbientColourPicked
        );

        binding.enabledSwitch.setOnClickListener(v -> onBrightnessAutoToggled(fragment, v));

        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs both for drags and for programmatic setProgress calls from the hold and
                // step code, keeping the number and the display-off label in step with the bar.
                binding.remainingText.setText(String.valueOf(progress));
                updateBumperLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // The config is written and submitted only when a drag ends, not on each progress
            // change, so dragging sends one submission.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The brightness is stored as a decimal string, for example 42 becomes "42".
                int progress = binding.progressBar.getProgress();
                PlayerStatusResponse response;
                PlayerSettingsInfo info;
                PlayerStatusConfig config;
                if (playerSettings != null && (response = playerSettings.getResponse()) != null
                        && (info = response.getInfo()) != null) {
                    config = info.getPlayerConfig();
                } else {
                    config = null;
                }
                if (isDayMode) {
                    if (config != null) {
                        config.setDayDisplayBrightness(String.valueOf(progress));
                    }
                } else {
                    if (config != null) {
                        config.setNightDisplayBrightness(String.valueOf(progress));
                    }
                }
                updateBumperLabel(progress);
                getFragmentViewModel().submitPlayerSettings(playerSettings);
            }
        });

        binding.playButton.setOnLongClickListener(v -> onDecrementLongPress(fragment, v));
        binding.nextButton.setOnLongClickListener(v -> onIncrementLongPress(fragment, v));
        binding.playButton.setOnClickListener(v -> onDecrementClick(fragment, v));
        binding.nextButton.setOnClickListener(v -> onIncrementClick(fragment, v));

        // The slider level is stored as a string in the day or night max volume field, and each
        // change submits immediately.
        binding.volumeSlider.setChangeListener(new YotoDiscreteSlider.LevelChangeListener() {
            @Override
            public void onLevelChanged(int level) {
                PlayerStatusResponse response;
                PlayerSettingsInfo info;
                PlayerStatusConfig config;
                if (playerSettings != null && (response = playerSettings.getResponse()) != null
                        && (info = response.getInfo()) != null) {
                    config = info.getPlayerConfig();
                } else {
                    config = null;
                }
                if (isDayMode) {
                    if (config != null) {
                        config.setMaxVolumeLimit(String.valueOf(level));
                    }
                } else {
                    if (config != null) {
                        config.setNightMaxVolumeLimit(String.valueOf(level));
                    }
                }
                getFragmentViewModel().submitPlayerSettings(playerSettings);
            }
        });

        // The label button and the repeat toggle both open the first press menu, and the second
        // press button and its thumb area both open the second press menu.
        binding.firstPressChangeButton.setOnClickListener(v -> onFirstPressClick(fragment, v));
        binding.repeatToggle.setOnClickListener(v -> onFirstPressIconClick(fragment, v));

        binding.secondPressChangeButton.setOnClickListener(v -> onSecondPressClick(fragment, v));
        binding.thumbLayout.setOnClickListener(v -> onSecondPressIconClick(fragment, v));
    }

    private DayNightViewModel getFragmentViewModel() {
        return (DayNightViewModel) fragmentViewModel.getValue();
    }

    /**
     * Opens a time picker preset from the day start time or the night end time. If no settings
     * have arrived yet, it opens at 8:00.
     */
    private static void formatStartTimeOnClick(DayNightFragment fragment, View view) {
        int currentHour = 8;
        if (fragment.isDayMode) {
            if (fragment.playerSettings != null) {
                currentHour = fragment.playerSettings.getStartHour();
            }
        } else {
            if (fragment.playerSettings != null) {
                currentHour = fragment.playerSettings.getEndHour();
            }
        }
        int currentMinute = 0;
        if (fragment.isDayMode) {
            if (fragment.playerSettings != null) {
                currentMinute = fragment.playerSettings.getStartMinute();
            }
        } else {
            if (fragment.playerSettings != null) {
                currentMinute = fragment.playerSettings.getEndMinute();
            }
        }

        // Follows the device's 24-hour setting so the picker matches the system clock format.
        int timeFormat = DateFormat.is24HourFormat(fragment.getContext()) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H;

        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(timeFormat)
                .setHour(currentHour)
                .setMinute(currentMinute)
                .build();

        picker.addOnPositiveButtonClickListener(v -> onTimePicked(picker, fragment, v));

        // The picker is shown through the parent fragment manager under the tag "time_picker".
        picker.show(fragment.getParentFragmentManager(), "time_picker");
    }

    /**
     * Stores the picked time as text through formatHourMinute into the day or night time field,
     * then submits.
     */
    private static void onTimePicked(MaterialTimePicker picker, DayNightFragment fragment, View view) {
        int hour = picker.getHour();
        int minute = picker.getMinute();

        PlayerSettingsState settings = fragment.playerSettings;
        PlayerStatusResponse response;
        PlayerSettingsInfo info;
        PlayerStatusConfig config;
        if (settings != null && (response = settings.getResponse()) != null
                && (info = response.getInfo()) != null) {
            config = info.getPlayerConfig();
        } else {
            config = null;
        }

        if (fragment.isDayMode) {
            if (config != null) {
                PlayerSettingsState current = fragment.playerSettings;
                // When config is non-null, playerSettings is non-null too, since config was taken
                // from it above.
                config.setDayTime(String.valueOf(current != null ? current.formatHourMinute(hour, minute) : null));
            }
        } else {
            if (config != null) {
                PlayerSettingsState current = fragment.playerSettings;
                config.setNightTime(String.valueOf(current != null ? current.formatHourMinute(hour, minute) : null));
            }
        }

        fragment.getFragmentViewModel().submitPlayerSettings(fragment.playerSettings);
    }

    // First Press Click Listener
    private static void onFirstPressClick(DayNightFragment fragment, View view) {
        fragment.showFirstPressMenu();
    }

    // First Press Click Listener
    private static void onFirstPressIconClick(DayNightFragment fragment, View view) {
        fragment.showFirstPressMenu();
    }

    // Second Press Click Listener
    private static void onSecondPressClick(DayNightFragment fragment, View view) {
        fragment.showSecondPressMenu();
    }

    // Second Press Click Listener
    private static void onSecondPressIconClick(DayNightFragment fragment, View view) {
        fragment.showSecondPressMenu();
    }

    // Auto-brightness toggle click
    private static void onBrightnessAutoToggled(DayNightFragment fragment, View view) {
        // The switch state is read after the click, so isChecked already holds the new value.
        if (fragment.binding.enabledSwitch.isChecked()) {
            fragment.binding.progressBar.setEnabled(false);
            fragment.binding.progressBar.setAlpha(fragment.dimmedAlpha);
        } else {
            fragment.binding.progressBar.setEnabled(true);
            fragment.binding.progressBar.setAlpha(1.0F);
        }

        PlayerSettingsState settings = fragment.playerSettings;
        PlayerStatusResponse response;
        PlayerSettingsInfo info;
        PlayerStatusConfig config;
        if (settings != null && (response = settings.getResponse()) != null
                && (info = response.getInfo()) != null) {
            config = info.getPlayerConfig();
        } else {
            config = null;
        }

        // Auto-brightness is checked
        if (fragment.binding.enabledSwitch.isChecked()) {
            // Turning auto on stores the text "auto" in place of a number.
            if (fragment.isDayMode) {
                if (config != null) {
                    config.setDayDisplayBrightness("auto");
                }
            } else {
                if (config != null) {
                    config.setNightDisplayBrightness("auto");
                }
            }
            // Auto-brightness is unchecked
        } else {
            // Turning auto off always restarts at full brightness, 100, whatever value was there
            // before auto was switched on.
            fragment.binding.progressBar.setProgress(100);
            if (fragment.isDayMode) {
                if (config != null) {
                    config.setDayDisplayBrightness(String.valueOf(100));
                }
            } else {
                if (config != null) {
                    config.setNightDisplayBrightness(String.valueOf(100));
                }
            }
        }

        // Only the slider's enabled state and alpha change here. Tints, button states and labels
        // are redrawn by updateSettingsUi.
        fragment.getFragmentViewModel().submitPlayerSettings(fragment.playerSettings);
    }

    // Brightness decrement long press listener
    private static boolean onDecrementLongPress(DayNightFragment fragment, View view) {
        // A new counter, handler and runnable are made on each long press. The counter starts at
        // the slider's current value, and the runnable is posted to the main looper.
        Ref.IntRef held = new Ref.IntRef();
        held.element = fragment.binding.progressBar.getProgress();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrightnessHoldDecrease(handler, fragment, held), 0L);
        // Returning true consumes the long click, so the plain click listener does not also fire a
        // single step when the press is released.
        return true;
    }

    // Brightness increment long press listener
    private static boolean onIncrementLongPress(DayNightFragment fragment, View view) {
        Ref.IntRef held = new Ref.IntRef();
        held.element = fragment.binding.progressBar.getProgress();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrightnessHoldIncrease(handler, fragment, held), 0L);
        return true;
    }

    // Brightness decrement click listener
    private static void onDecrementClick(DayNightFragment fragment, View view) {
        // A single tap goes through Throttle.runThrottled with 300 ms instead of calling
        // applyBrightness directly.
        Throttle.runThrottled(300L, new BrightnessStepDecrease(fragment));
    }

    // Brightness increment click listener
    private static void onIncrementClick(DayNightFragment fragment, View view) {
        Throttle.runThrottled(300L, new BrightnessStepIncrease(fragment));
    }

    /**
     * Shows the filtered shortcut menu for the second press. The chosen option's content URL is
     * stored in the day or night radio field, and its name becomes the label.
     */
    private void showSecondPressMenu() {
        Function1<ShortcutOption, Unit> onSelected = selection -> {
            binding.secondPressLabel.setText(selection != null ? selection.getDisplayName() : null);

            PlayerStatusResponse response;
            PlayerSettingsInfo info;
            PlayerStatusConfig config;
            if (playerSettings != null && (response = playerSettings.getResponse()) != null
                    && (info = response.getInfo()) != null) {
                config = info.getPlayerConfig();
            } else {
                config = null;
            }

            if (isDayMode) {
                if (config != null) {
                    config.setDayYotoRadio(String.valueOf(selection != null ? selection.getSettingContentUrl() : null));
                }
            } else {
                if (config != null) {
                    config.setNightYotoRadio(String.valueOf(selection != null ? selection.getSettingContentUrl() : null));
                }
            }

            getFragmentViewModel().submitPlayerSettings(playerSettings);
            return Unit.INSTANCE;
        };
        // The menu's filter is the one set by applyFilter in the last updateSettingsUi run, based
        // on the first press mode.
        shortcutMenu.showFilteredMenu(binding.secondPressChangeButton, onSelected);
    }

    /**
     * Shows the full shortcut menu for the first press and stores the chosen content URL in the
     * day or night daily field. It also resets the second press to "0" and its label to none in
     * two cases: the choice equals the current second press value, or the choice is "0". Example:
     * if the radio field holds "x" and the user picks "x" for the first press, the radio becomes
     * "0", the daily field becomes "x", and the second label reads none.
     */
    private void showFirstPressMenu() {
        Function1<ShortcutOption, Unit> onSelected = selection -> {
            binding.detailText.setText(selection != null ? selection.getDisplayName() : null);
            String selectedUrl = selection != null ? selection.getSettingContentUrl() : null;

            PlayerStatusResponse response;
            PlayerSettingsInfo info;
            PlayerStatusConfig config;
            if (playerSettings != null && (response = playerSettings.getResponse()) != null
                    && (info = response.getInfo()) != null) {
                config = info.getPlayerConfig();
            } else {
                config = null;
            }

            if (isDayMode) {
                String currentRadio = config != null ? config.getDayYotoRadio() : null;
                // The current value goes through String.valueOf before the compare, so a null
                // radio field is compared as the text "null".
                if (Intrinsics.areEqual(String.valueOf(currentRadio), selectedUrl)) {
                    if (config != null) {
                        config.setDayYotoRadio("0");
                    }
                    binding.secondPressLabel.setText(getResources().getString(R.string.shortcut_none));
                }
                if (config != null) {
                    config.setDayYotoDaily(String.valueOf(selectedUrl));
                }
                if (Intrinsics.areEqual(selectedUrl, "0")) {
                    if (config != null) {
                        config.setDayYotoRadio("0");
                    }
                    binding.secondPressLabel.setText(getResources().getString(R.string.shortcut_none));
                }
            } else {
                String currentRadio = config != null ? config.getNightYotoRadio() : null;
                if (Intrinsics.areEqual(String.valueOf(currentRadio), selectedUrl)) {
                    if (config != null) {
                        config.setNightYotoRadio("0");
                    }
                    binding.secondPressLabel.setText(getResources().getString(R.string.shortcut_none));
                }
                if (config != null) {
                    config.setNightYotoDaily(String.valueOf(selectedUrl));
                }
                if (Intrinsics.areEqual(selectedUrl, "0")) {
                    if (config != null) {
                        config.setNightYotoRadio("0");
                    }
                    binding.secondPressLabel.setText(getResources().getString(R.string.shortcut_none));
                }
            }
            getFragmentViewModel().submitPlayerSettings(playerSettings);
            return Unit.INSTANCE;
        };
        shortcutMenu.showDefaultMenu(binding.firstPressChangeButton, onSelected);
    }

    /**
     * Redraws every config-driven view for the current mode from playerSettings. If playerSettings
     * is null, it logs an error and returns without touching any view.
     */
    private void updateSettingsUi() {
        PlayerSettingsState settings = playerSettings;

        if (settings == null) {
            getFragmentViewModel().getLogger().logError(getFragmentViewModel().getTag(), "CONFIG IS NULL");
            return;
        }

        // Start-time / end-time button label
        if (isDayMode) {
            binding.actionButton.setText(settings.formatStartTime(requireContext()));
        } else {
            binding.actionButton.setText(settings.formatEndTime(requireContext()));
        }

        int colour;
        if (isDayMode) {
            // In day mode, the label, icon and ambient panel all take their values from the
            // primary colour getters.
            binding.lightColourLabel.setText(
                    settings.getResourceString(getResources(), Integer.valueOf(settings.getPrimaryIconRes())));

            colour = resolveColor(getResources(), settings.getPrimaryColourRes());
            if (settings.isPrimaryColourEnabled()) {
                updateShortcutIcon(colour);
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_light_off);
            }

            // The panel gets the resolved colour int whether or not the colour is enabled.
            dropdownFacade.setAmbientColour(settings.isPrimaryColourEnabled(), colour);
        } else {
            binding.lightColourLabel.setText(
                    settings.getResourceString(getResources(), Integer.valueOf(settings.getSecondaryIconRes())));

            colour = resolveColor(getResources(), settings.getSecondaryColourRes());
            if (settings.isSecondaryColourEnabled()) {
                updateShortcutIcon(colour);
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_light_off);
            }

            dropdownFacade.setAmbientColour(settings.isSecondaryColourEnabled(), colour);
        }

        // Auto-brightness toggle
        boolean isAutoEnabled = isDayMode ? settings.isVolumeAuto() : settings.isAutoBrightness();
        binding.enabledSwitch.setChecked(isAutoEnabled);

        if (isAutoEnabled) {
            int accentColor = ContextCompat.getColor(requireContext(), R.color.brightness_disabled);
            binding.progressBar.setProgressTintList(ColorStateList.valueOf(accentColor));
            binding.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(accentColor));
            binding.progressBar.getThumb().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            binding.progressBar.setEnabled(false);
            binding.progressBar.setAlpha(dimmedAlpha);
            // While auto is on, the bar is disabled, dimmed and pinned at 100, and both step
            // buttons are disabled with their greyed icons.
            binding.progressBar.setProgress(100);
            binding.durationText.setText(getResources().getString(R.string.brightness_auto_on));
            binding.playButton.setEnabled(false);
            binding.nextButton.setEnabled(false);
            binding.elapsedText.setTextColor(accentColor);
            binding.remainingText.setTextColor(accentColor);
            binding.remainingText.setTypeface(
                    ResourcesCompat.getFont(requireContext(), R.font.brightness_value_font_auto), Typeface.NORMAL);
            binding.nextButton.setImageResource(R.drawable.ic_brightness_up_disabled);
            binding.playButton.setImageResource(R.drawable.ic_brightness_down_disabled);
        } else {
            int accentColor = ContextCompat.getColor(requireContext(), R.color.brightness_active);
            int trackColor = ContextCompat.getColor(requireContext(), R.color.brightness_track);
            binding.progressBar.setProgressTintList(ColorStateList.valueOf(accentColor));
            binding.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            binding.progressBar.getThumb().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            binding.progressBar.setEnabled(true);
            binding.progressBar.setAlpha(1.0F);
            binding.durationText.setText(getResources().getString(R.string.brightness_auto_off));
            binding.playButton.setEnabled(true);
            binding.nextButton.setEnabled(true);
            binding.elapsedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.brightness_label));
            binding.remainingText.setTextColor(ContextCompat.getColor(requireContext(), R.color.brightness_label));
            binding.remainingText.setTypeface(
                    ResourcesCompat.getFont(requireContext(), R.font.brightness_value_font), Typeface.NORMAL);
            binding.nextButton.setImageResource(R.drawable.ic_brightness_up);
            binding.playButton.setImageResource(R.drawable.ic_brightness_down);

            // Update brightness display
            int brightnessValue = isDayMode ? settings.getVolume() : settings.getBrightness();
            if (brightnessValue == 0) {
                ViewUtils.show(binding.displayBrightnessBumperDisplayOffLabel);
            } else {
                ViewUtils.hide(binding.displayBrightnessBumperDisplayOffLabel);
            }
            binding.remainingText.setText(String.valueOf(brightnessValue));
            // This setProgress also fires the seek bar listener, which updates the same text and
            // label again.
            binding.progressBar.setProgress(brightnessValue);
        }

        // Volume limit slider
        if (isDayMode) {
            // Day mode feeds getBrightnessLevel to the slider and night mode feeds
            // getScreenTimeout.
            binding.volumeSlider.setLevel(settings.getBrightnessLevel());
        } else {
            binding.volumeSlider.setLevel(settings.getScreenTimeout());
        }

        // First and second press shortcut labels
        String mode;

        if (isDayMode) {
            mode = settings.getPlaybackMode();

            ShortcutOption firstPressOption = null;
            // Finds the first default option whose content URL equals the stored mode. With no
            // match the label text is set to null.
            for (ShortcutOption option : shortCutFactory.getDefaultOptions()) {
                if (Intrinsics.areEqual(option.getSettingContentUrl(), mode)) {
                    firstPressOption = option;
                    break;
                }
            }
            binding.detailText.setText(firstPressOption != null ? firstPressOption.getDisplayName() : null);

            String daily = settings.getDisplayMode();

            ShortcutOption secondPressOption = null;
            // The second press value is looked up among the one-click options, a separate list
            // from the first press options.
            for (ShortcutOption option : shortCutFactory.getOneClickOptions()) {
                if (Intrinsics.areEqual(option.getSettingContentUrl(), daily)) {
                    secondPressOption = option;
                    break;
                }
            }
            binding.secondPressLabel.setText(secondPressOption != null ? secondPressOption.getDisplayName() : null);
        } else {
            mode = settings.getNightMode();

            ShortcutOption firstPressOption = null;
            for (ShortcutOption option : shortCutFactory.getDefaultOptions()) {
                if (Intrinsics.areEqual(option.getSettingContentUrl(), mode)) {
                    firstPressOption = option;
                    break;
                }
            }
            binding.detailText.setText(firstPressOption != null ? firstPressOption.getDisplayName() : null);

            String daily = settings.getLanguage();

            ShortcutOption secondPressOption = null;
            for (ShortcutOption option : shortCutFactory.getOneClickOptions()) {
                if (Intrinsics.areEqual(option.getSettingContentUrl(), daily)) {
                    secondPressOption = option;
                    break;
                }
            }
            binding.secondPressLabel.setText(secondPressOption != null ? secondPressOption.getDisplayName() : null);
        }

        // Second press controls stay usable unless the mode is exactly "0". A null mode does not
        // equal "0", so it counts as enabled.
        boolean secondPressEnabled = !Intrinsics.areEqual(mode, "0");

        shortcutMenu.applyFilter(mode);

        // With the mode at "0", the second press area is dimmed to 0.3 and both of its click
        // targets are turned off.
        if (secondPressEnabled) {
            binding.thumbLayout.setAlpha(1.0F);
            binding.thumbLayout.setClickable(true);
            binding.secondPressChangeButton.setClickable(true);
        } else {
            binding.thumbLayout.setAlpha(0.3F);
            binding.thumbLayout.setClickable(false);
            binding.secondPressChangeButton.setClickable(false);
        }
    }

    /**
     * Picks the palette icon whose resource colour equals the given colour int. A colour matching
     * none of the seven, including the 0 or -1 that resolveColor can return, gets the seventh
     * icon.
     */
    private void updateShortcutIcon(int colour) {
        int icon;
        if (colour == resolveColor(getResources(), R.color.light_colour_1)) {
            icon = R.drawable.ic_light_colour_1;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_2))) {
            icon = R.drawable.ic_light_colour_2;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_3))) {
            icon = R.drawable.ic_light_colour_3;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_4))) {
            icon = R.drawable.ic_light_colour_4;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_5))) {
            icon = R.drawable.ic_light_colour_5;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_6))) {
            icon = R.drawable.ic_light_colour_6;
        } else if (colour == resolveColor(getResources(), Integer.valueOf(R.color.light_colour_7))) {
            icon = R.drawable.ic_light_colour_7;
        } else {
            icon = R.drawable.ic_light_colour_7;
        }
        binding.iconImage.setImageResource(icon);
    }

    /**
     * Returns 0 for a null id and -1 when the resource is missing. Both are plain ints, so callers
     * cannot tell them apart from real colours with the same values.
     */
    private int resolveColor(Resources resources, Integer color) {
        if (color == null) {
            return 0;
        }
        try {
            return resources.getColor(color.intValue(), null);
        } catch (Resources.NotFoundException e) {
            return -1;
        }
    }

    /**
     * Shows the display-off label only when the brightness is exactly 0.
     */
    private void updateBumperLabel(int brightness) {
        if (brightness == 0) {
            ViewUtils.show(binding.displayBrightnessBumperDisplayOffLabel);
        } else {
            ViewUtils.hide(binding.displayBrightnessBumperDisplayOffLabel);
        }
    }

    /**
     * Shared by the single-step buttons. It moves the bar, writes the day or night brightness
     * string, updates the label and submits right away.
     */
    private void applyBrightness(int brightness) {
        binding.progressBar.setProgress(brightness);
        PlayerStatusResponse response;
        PlayerSettingsInfo info;
        PlayerStatusConfig config;
        if (playerSettings != null && (response = playerSettings.getResponse()) != null
                && (info = response.getInfo()) != null) {
            config = info.getPlayerConfig();
        } else {
            config = null;
        }
        if (isDayMode) {
            if (config != null) {
                config.setDayDisplayBrightness(String.valueOf(brightness));
            }
        } else {
            if (config != null) {
                config.setNightDisplayBrightness(String.valueOf(brightness));
            }
        }
        updateBumperLabel(brightness);
        getFragmentViewModel().submitPlayerSettings(playerSettings);
    }

    /**
     * The static bridges below let the hold, step and observer code in this package reach private
     * fields and methods.
     */
    public static final void access$updateBumperLabel(DayNightFragment fragment, int brightness) {
        fragment.updateBumperLabel(brightness);
    }

    public static final PlayerBinding access$getBinding(DayNightFragment fragment) {
        return fragment.binding;
    }

    public static final PlayerSettingsState access$getPlayerSettings(DayNightFragment fragment) {
        return fragment.playerSettings;
    }

    public static final DayNightViewModel access$getFragmentViewModel(DayNightFragment fragment) {
        return fragment.getFragmentViewModel();
    }

    public static final boolean access$isDayMode(DayNightFragment fragment) {
        return fragment.isDayMode;
    }

    public static final void access$updateSettingsUi(DayNightFragment fragment) {
        fragment.updateSettingsUi();
    }

    public static final void access$applyBrightness(DayNightFragment fragment, int brightness) {
        fragment.applyBrightness(brightness);
    }

    /**
     * The only setter for playerSettings; it is called from the ConfigUpdated handler.
     */
    public static final void access$setPlayerSettings(DayNightFragment fragment, PlayerSettingsState settings) {
        fragment.playerSettings = settings;
    }
}
