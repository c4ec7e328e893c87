/*
 * Fills a player status card from the latest configuration the view model emits: name, battery
 * icon and label, Wi-Fi network and strength, optional temperature, last-updated time and a
 * downloads hint. onViewCreated creates the main-thread handler, subscribes to config events for
 * the view's lifetime and wires the name field and downloads row. Each ConfigUpdated event runs
 * showConfig, which stores the config in configModel and writes the views. Renaming edits that
 * stored config and hands it back to the view model. The timestamp label reposts itself every ten
 * seconds until onPause removes the pending runnable.
 */
package com.torvovik.yoto.playersettings.card_status;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.library.model.HardwareVersion;
import app.playerstatus.PlayerConfigStatusViewModel;

import com.torvovik.yoto.datamodels.CardDownloadStatus;
import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatus;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;
import com.torvovik.yoto.playersettings.PlayerSettingsState;
import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.view.YotoDashedLine;

import ui.binding.EditCardBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;


import navigation.ViewUtils;


import res.R;

/**
 * This view shows player config status
 */
public final class PlayerConfigStatusFragment extends Fragment {
    /**
     * Resolved on first getValue(). Because the owner producer returns this fragment, the view
     * model is held in this fragment's own ViewModelStore.
     */
    private final Lazy viewModel;
    /**
     * Null until setDeviceType is called, and passed unchanged to the view model's icon and label
     * lookups.
     */
    private HardwareVersion deviceType;
    private final Runnable refreshTimestampRunnable;
    private Handler timestampHandler;
    /**
     * Only replaced when a config carries an updatedAt value, so a config without one keeps
     * showing the previous time.
     */
    private OffsetDateTime lastUpdated;
    /**
     * The config last shown, which a Done event sets to null. savePlayerName edits this same
     * object in place before sending it back.
     */
    private PlayerSettingsState configModel;
    public EditCardBinding binding;

    public PlayerConfigStatusFragment() {
        final Fragment ownerFragment = PlayerConfigStatusFragment.this;
        final FragmentProvider ownerProducer = new FragmentProvider(ownerFragment);
        // LazyThreadSafetyMode.NONE adds no locking, so the first access has to come from a single
        // thread, here the main thread through lifecycle and click callbacks.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyProvider(ownerFragment, null, ownerProducer, null, null));

        final PlayerConfigStatusFragment fragment = this;
        // One fixed Runnable instance, so removeCallbacks in onPause() can cancel every pending post of
        // it at once.
        this.refreshTimestampRunnable = () -> {
            refreshTimestamp(fragment);
        };
    }

    /**
     * These static accessors let the local observer classes in onResume and onViewCreated reach
     * private members.
     */
    public static final PlayerConfigStatusViewModel viewModelOf(PlayerConfigStatusFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void resetConfig(PlayerConfigStatusFragment fragment) {
        fragment.clearConfig();
    }

    private final PlayerConfigStatusViewModel getViewModel() {
        return (PlayerConfigStatusViewModel) this.viewModel.getValue();
    }

    private static final void onResetNameClick(PlayerConfigStatusFragment this$0, View view) {
        // counterText also holds the relative timestamp, so the next ten-second refresh replaces
        // this updating text.
        this$0.getBinding().counterText.setText(this$0.getString(R.string.setting_updating_lt));
        this$0.getViewModel().getConfigEmitterValue().emit(PlayerSettingsEvent.Loading.INSTANCE);
    }

    /**
     * When isAdded() is false both branches return before touching the binding. Losing focus restores
     * the rename icon and saves the name.
     */
    private static final void onNameFocusChanged(PlayerConfigStatusFragment this$0, View view, boolean hasFocus) {
        if (hasFocus) {
            if (!this$0.isAdded()) {
                return;
            }

            // Gaining focus removes all four compound drawables, which hides the rename icon while
            // the user types.
            this$0.getBinding().errorText.setTextColor(this$0.requireContext().getColor(R.color.code_night_mode));
            this$0.getBinding().inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (!this$0.isAdded()) {
                return;
            }

            this$0.getBinding().inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_player_rename, 0);
            this$0.getBinding().errorText.setTextColor(this$0.requireContext().getColor(R.color.brown_dark));
            this$0.getBinding().inputField.clearFocus();
            EditText settingsPlayerName = this$0.getBinding().inputField;
            ViewUtils.hideKeyboard(settingsPlayerName);
            this$0.savePlayerName();
        }
    }

    private static final boolean onNameEditorAction(PlayerConfigStatusFragment this$0, TextView view, int actionId, KeyEvent event) {
        // Other action ids return false, so the default handling of that action still happens.
        if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        } else {
            // If clearFocus fires the focus listener, that path already saves the name. The save
            // below then finds the stored name equal to the field and sends nothing more.
            this$0.getBinding().inputField.clearFocus();
            EditText settingsPlayerName = this$0.getBinding().inputField;
            ViewUtils.hideKeyboard(settingsPlayerName);
            this$0.savePlayerName();
            return true;
        }
    }

    private static final void onDownloadsClick(PlayerConfigStatusFragment this$0, View view) {
        this$0.getViewModel().getAnalytics().logEvent("AlnoRioNavigation", CollectionsKt.emptyList());
        // Navigates by destination id on the NavController that owns this fragment.
        NavHostFragment.findNavController(this$0).navigate(R.id.downloadsFragment);
    }

    private static final void onRefreshClick(PlayerConfigStatusFragment this$0, View view) {
        this$0.getViewModel().onClose();
    }

    private final void clearConfig() {
        this.configModel = null;
    }

    /**
     * Sends a change only when the field text differs from the stored name. With a stored name of
     * "Kitchen" and the field still reading "Kitchen", nothing is sent.
     */
    private final void savePlayerName() {
        PlayerSettingsState currentConfig = this.configModel;
        if (currentConfig != null) {
            PlayerSettingsInfo info = null;
            PlayerStatusResponse response;
            PlayerSettingsInfo currentInfo;
            String oldName;
            if (currentConfig != null && (response = currentConfig.getResponse()) != null && (currentInfo = response.getInfo()) != null) {
                oldName = currentInfo.getName();
            } else {
                oldName = null;
            }

            // A missing name (null) never equals the field text, even when the field is empty. The
            // config is then still sent, although there may be no info object to write the name
            // into.
            if (!Intrinsics.areEqual(oldName, this.getBinding().inputField.getText().toString())) {
                PlayerSettingsState config = this.configModel;
                if (config != null) {
                    PlayerStatusResponse configResponse = config.getResponse();
                    if (configResponse != null) {
                        info = configResponse.getInfo();
                    }
                }

                if (info != null) {
                    // Writing into the stored info means the config sent next carries the new
                    // name. A later call also reads this text as the old name.
                    info.setName(this.getBinding().inputField.getText().toString());
                }

                this.getViewModel().onPlayerSettingChanged(this.configModel);
            }
        } else {
            this.getViewModel().logError("config: PlayerSettingsState is null, cannot update player name");
        }
    }

    private final void updateStatusIcon(PlayerStatus playerStatus) {
        if (playerStatus != null) {
            Integer chargingState = playerStatus.getCharging();
            // Only the value 1 counts as charging. A null value or any other number gives false.
            boolean charging = chargingState != null && chargingState.intValue() == 1;
            Number batteryLevel = playerStatus.getBatteryLevel();
            // With no battery level, both the icon and the label keep whatever they showed before.
            if (batteryLevel != null) {
                int battery = batteryLevel.intValue();
                this.getBinding().leadingImage.setImageResource(this.getViewModel().getStatusMessageId(this.deviceType, battery, charging));
                this.getBinding().labelText.setText(this.getString(this.getViewModel().getStatusLabelId(this.deviceType, battery, charging)));
            }
        }
    }

    private final void showTemperature(PlayerStatus playerStatus) {
        if (playerStatus != null) {
            // Only this exact string selects the not-supported text. Any other value goes on to be
            // parsed.
            if (Intrinsics.areEqual(playerStatus.getTemp(), "notSupported")) {
                this.getBinding().prefixText.setText(this.getString(R.string.settings_temperature_not_supported));
            } else {
                String temp = playerStatus.getTemp();
                if (temp != null) {
                    // The value after the colon is the temperature in Celsius
                    List tempArray = StringsKt.split(temp, new String[]{":"}, false, 0);
                    // When there are fewer than two parts, the temperature text is left unchanged.
                    // When there are more than two, only the second part is used.
                    if (tempArray.size() >= 2) {
                        String textAmount = (String) tempArray.get(1);

                        // Float.parseFloat throws NumberFormatException on text that is not a
                        // number, and nothing in this method catches it.
                        float textFloat = Float.parseFloat(textAmount);
                        // The value is converted from Celsius to Fahrenheit. For example, for
                        // "…:25.5" the result is 9 × 25.5 / 5 + 32 = 77.9, which rounds to 78.
                        int textInt = MathKt.roundToInt((float) 9 * textFloat / (float) 5 + (float) 32);
                        TextView temperatureText = this.getBinding().prefixText;
                        String format = this.requireContext().getString(R.string.temperature_format);
                        // The first argument is the Celsius text exactly as received, and the
                        // second is the rounded Fahrenheit value.
                        Object[] formatArgs = new Object[]{textAmount, textInt};
                        String text = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                        temperatureText.setText(text);
                    }
                }
            }
        }
    }

    private final void showWifiSignal(PlayerSettingsInfo meta) {
        if (meta != null) {
            PlayerStatus player = meta.getPlayerStatus();
            if (player != null) {
                // The SSID is written whenever a player status exists, even if no signal strength
                // is present.
                this.getBinding().titleText.setText(player.getSsid());
            }
            Number wifiStrength;
            int signalStrength;
            if (player != null && (wifiStrength = player.getWifiStrength()) != null) {
                signalStrength = wifiStrength.intValue();
                // All comparisons are strict. For example, -55 counts as good with the full icon,
                // -65 as weak with the half icon, and exactly -70 as unstable with the empty icon.
                if (signalStrength > -50) {
                    this.getBinding().startIcon.setImageResource(R.drawable.ic_wifi_full);
                    this.getBinding().suffixText.setText(this.getString(R.string.settings_wifi_strong));
                } else if (signalStrength > -60) {
                    this.getBinding().startIcon.setImageResource(R.drawable.ic_wifi_full);
                    this.getBinding().suffixText.setText(this.getString(R.string.settings_wifi_good));
                } else if (signalStrength > -70) {
                    this.getBinding().startIcon.setImageResource(R.drawable.ic_wifi_half);
                    this.getBinding().suffixText.setText(this.getString(R.string.settings_wifi_weak));
                } else {
                    this.getBinding().startIcon.setImageResource(R.drawable.ic_wifi_empty);
                    this.getBinding().suffixText.setText(this.getString(R.string.settings_wifi_unstable));
                }
            }

            // Checked after the strength branch, so an offline player always ends on the no-signal
            // icon and text, whatever the strength said.
            if (!meta.isOnline()) {
                this.getBinding().startIcon.setImageResource(R.drawable.ic_wifi_no_signal);
                this.getBinding().suffixText.setText(this.getString(R.string.settings_wifi_no_signal));
            }

        }
    }

    /**
     * Only refreshes while getView() is non-null. Otherwise nothing is posted again, so the ten-second
     * loop stops there.
     */
    private static final void refreshTimestamp(PlayerConfigStatusFragment this$0) {
        if (this$0.getView() != null) {
            this$0.updateTimestampText();
        }
    }

    /**
     * With no lastUpdated the label is cleared but the refresh is still scheduled. The relative
     * wording is used only when both toLocalDate() values match. Otherwise the date is shown in the "d MMM
     * yyyy HH:mm" pattern.
     */
    private final void updateTimestampText() {
        // The label stays empty when there is no lastUpdated value, or when a same-day difference
        // reaches 86400 seconds, because no branch below matches then.
        String timestamp = "";
        String pattern = "d MMM yyyy HH:mm";
        if (this.lastUpdated != null) {
            if (this.lastUpdated.toLocalDate().equals(OffsetDateTime.now().toLocalDate())) {
                // A timestamp in the future gives a negative difference, which lands in the
                // few-seconds branch.
                long difference = OffsetDateTime.now().toEpochSecond() - this.lastUpdated.toEpochSecond();
                // Integer division truncates: 150 seconds gives 2 minutes, and 9000 seconds gives
                // 2 hours.
                long minuteDifference = difference / (long) 60;
                long hourDifference = difference / (long) 3600;
                // Examples: 45 seconds shows the seconds text with 45, 90 shows the one-minute
                // text, 150 shows 2 minutes, 3700 shows the one-hour text, and 9000 shows 2 hours.
                if (difference >= 30L) {
                    if (difference < 60L) {
                        String secondsFormat = this.getString(R.string.setting_updated_seconds_ago);
                        timestamp = String.format(secondsFormat, Arrays.copyOf(new Object[]{difference}, 1));
                    } else if (difference < 120L) {
                        timestamp = this.getString(R.string.setting_updated_minute_ago);
                    } else if (difference < 3600L) {
                        String minutesFormat = this.getString(R.string.setting_updated_minutes_ago);
                        timestamp = String.format(minutesFormat, Arrays.copyOf(new Object[]{minuteDifference}, 1));
                    } else if (difference < 7200L) {
                        timestamp = this.getString(R.string.setting_updated_hour_ago);
                    } else if (difference < 86400L) {
                        String hoursFormat = this.getString(R.string.setting_updated_hours_ago);
                        timestamp = String.format(hoursFormat, Arrays.copyOf(new Object[]{hourDifference}, 1));
                    }
                } else {
                    timestamp = this.getString(R.string.setting_updated_few_seconds_ago);
                }
            } else {
                // The month name follows the default locale, because ofPattern is called without a
                // locale.
                timestamp = this.getString(R.string.setting_updated) + " " + this.lastUpdated.toLocalDateTime().format(DateTimeFormatter.ofPattern(pattern));
            }
        }

        this.getBinding().counterText.setText(timestamp);
        // The handler is only created in onViewCreated, so this method must not run before that
        // point.
        Handler handler = this.timestampHandler;
        // Refresh the relative timestamp every ten seconds
        handler.postDelayed(this.refreshTimestampRunnable, (long) 5 * (long) 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent container, and the binding is kept for every
        // later view access.
        EditCardBinding inflated = EditCardBinding.inflate(inflater);
        this.setBinding(inflated);
        View root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = this.timestampHandler;
        // This stops the ten-second loop while the fragment is paused. Nothing here restarts it on
        // resume, so the loop only begins again at the next showConfig.
        handler.removeCallbacks(this.refreshTimestampRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only writes the hint while isAdded() is true. The counts are read from the view model, not
        // from the list passed in.
        final class DownloadCountObserver extends Lambda implements Function1 {
            DownloadCountObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onDownloadsChanged((List) value);
                return Unit.INSTANCE;
            }

            public final void onDownloadsChanged(List<CardDownloadStatus> it) {
                if (!PlayerConfigStatusFragment.this.isAdded()) {
                    return;
                }

                int downloadCount = PlayerConfigStatusFragment.viewModelOf(PlayerConfigStatusFragment.this).getDownloadCount();
                int volume = PlayerConfigStatusFragment.viewModelOf(PlayerConfigStatusFragment.this).getVolume();
                PlayerConfigStatusFragment.this.getBinding().hintText.setText(PlayerConfigStatusFragment.this.getString(R.string.player_config_hint, String.valueOf(downloadCount), String.valueOf(volume)));
            }
        }

        // A new observer instance is passed on every resume.
        this.getViewModel().getDownloads(new DownloadCountObserver());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the main looper, so each timestamp refresh runs on the UI thread.
        this.timestampHandler = new Handler(Looper.getMainLooper());

        final class SettingsEventObserver extends Lambda implements Function1 {
            SettingsEventObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onEvent((PlayerSettingsEvent) value);
                return Unit.INSTANCE;
            }

            /**
             * Any other event type is ignored. After Done, savePlayerName only logs an error until
             * a new config arrives.
             */
            public final void onEvent(PlayerSettingsEvent it) {
                if (it instanceof PlayerSettingsEvent.Done) {
                    PlayerConfigStatusFragment.resetConfig(PlayerConfigStatusFragment.this);
                } else if (it instanceof PlayerSettingsEvent.ConfigUpdated) {
                    PlayerConfigStatusFragment.this.showConfig(((PlayerSettingsEvent.ConfigUpdated) it).getConfig());
                }
            }
        }

        // Tied to the view lifecycle owner rather than the fragment, so the subscription follows
        // the view that the binding points to.
        this.getViewModel().getConfigEmitterValue().getEvents().observe(this.getViewLifecycleOwner(), new FunctionObserver(new SettingsEventObserver()));

        final PlayerConfigStatusFragment fragment = this;
        this.getBinding().clearButton.setOnClickListener((clickedView) -> {
            onResetNameClick(fragment, clickedView);
        });
        this.getBinding().inputField.setSelected(false);
        this.getBinding().inputField.setOnFocusChangeListener((focusedView, hasFocus) -> {
            onNameFocusChanged(fragment, focusedView, hasFocus);
        });
        this.getBinding().inputField.setOnEditorActionListener((textView, actionId, event) -> {
            return onNameEditorAction(fragment, textView, actionId, event);
        });
        this.getBinding().rowLayout.setOnClickListener((clickedView) -> {
            onDownloadsClick(fragment, clickedView);
        });

    }

    public final EditCardBinding getBinding() {
        return this.binding;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public final void showConfig(PlayerSettingsState config) {
        // Stored first so that any later rename edits this config.
        this.configModel = config;
        PlayerSettingsInfo playerMeta;
        PlayerStatus playerStatus;

        OffsetDateTime updated;
        PlayerStatusResponse response = config.getResponse();
        // Only when the whole chain down to updatedAt is present does this update lastUpdated and
        // post a new refresh.
        if (response != null && (playerMeta = response.getInfo()) != null && (playerStatus = playerMeta.getPlayerStatus()) != null && (updated = playerStatus.getUpdatedAt()) != null) {
            this.lastUpdated = updated;
            this.updateTimestampText();
        }

        EditText nameField = this.getBinding().inputField;
        response = config.getResponse();
        PlayerSettingsInfo info;
        String name;
        if (response != null && (info = response.getInfo()) != null && (name = info.getName()) != null) {
            nameField.setText(name);
        } else {
            // When the name is missing, the field is cleared instead of keeping the previous
            // player's name.
            nameField.setText("");
        }

        response = config.getResponse();
        info = response != null ? response.getInfo() : null;
        this.updateStatusIcon(info != null ? info.getPlayerStatus() : null);
        response = config.getResponse();
        this.showWifiSignal(response != null ? response.getInfo() : null);
        String apiVersion = config.getApiVersion();
        String v3Version = HardwareVersion.V3.toString().toLowerCase(Locale.ROOT);
        // The divider and temperature row are only shown here. Nothing in this class hides them
        // again for a later config whose version does not match.
        if (Intrinsics.areEqual(apiVersion, v3Version)) {
            YotoDashedLine temperatureSeparator = this.getBinding().dividerLine;
            ViewUtils.show(temperatureSeparator);
            RelativeLayout temperatureSection = this.getBinding().footerRow;
            ViewUtils.show(temperatureSection);
            response = config.getResponse();
            info = response != null ? response.getInfo() : null;
            this.showTemperature(info != null ? info.getPlayerStatus() : null);
        }

        final PlayerConfigStatusFragment fragment = this;
        // Each call replaces the previous listener. Until the first config arrives, this class
        // sets no listener on the button.
        this.getBinding().actionButton.setOnClickListener((view) -> {
            onRefreshClick(fragment, view);
        });
    }


    public final void setBinding(EditCardBinding binding) {
        this.binding = binding;
    }

    public final void setDeviceType(HardwareVersion deviceType) {
        // Call this before showConfig, so the battery icon and label lookups receive the hardware
        // version.
        this.deviceType = deviceType;
    }

}
