/*
 * Lowers the display brightness step by step while the decrease button stays held.
 * DayNightFragment's long-press listener seeds a fresh IntRef from the slider and posts this
 * runnable with no delay. Each tick lowers that shared counter by one, moves the progress bar,
 * writes the value into the day or night brightness field of the player config and reposts itself
 * after 100 ms. When the button is released or the counter reaches 0, it refreshes the display-off
 * label and submits the settings to the view model once.
 */
package com.torvovik.yoto.playersettings.card_daynight;

import android.os.Handler;

import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatusConfig;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;
import com.torvovik.yoto.playersettings.PlayerSettingsState;

import ui.binding.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BrightnessHoldDecrease implements Runnable {
    final Handler handler;
    final DayNightFragment fragment;
    /**
     * Running brightness for this hold. It starts from the slider value at press time and is then
     * changed only by the ticks; the bar is not read again.
     */
    final Ref.IntRef held;

    BrightnessHoldDecrease(Handler handler, DayNightFragment fragment, Ref.IntRef held) {
        this.handler = handler;
        this.fragment = fragment;
        this.held = held;
    }

    @Override
    public void run() {
        // Removes any queued copy of this runnable before it may repost, so at most one tick of
        // this instance is pending.
        this.handler.removeCallbacks(this);
        // If the fragment has been detached, nothing runs and nothing is reposted, which ends the
        // loop.
        if (this.fragment.isAdded()) {
            PlayerBinding binding = DayNightFragment.access$getBinding(this.fragment);
            PlayerSettingsState settingsState;
            PlayerStatusResponse playerStatusResponse;
            PlayerSettingsInfo playerSettingsInfo;
            PlayerStatusConfig playerStatusConfig = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            // The pressed state is polled on every tick, so letting go of the button is what stops
            // the repeat.
            if (binding.playButton.isPressed()) {
                // Example: starting at 3, the ticks write 2, 1 and 0. The next tick sees 0, skips
                // the decrement, and falls through to the label update and submit.
                if (this.held.element > 0) {
                    Ref.IntRef heldValue = this.held;
                    --heldValue.element;
                    binding = DayNightFragment.access$getBinding(this.fragment);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    // Setting the progress also fires the fragment's seek bar listener, which
                    // refreshes the numeric text.
                    binding.progressBar.setProgress(this.held.element);
                    if (DayNightFragment.access$isDayMode(this.fragment)) {
                        settingsState = DayNightFragment.access$getPlayerSettings(this.fragment);
                        if (settingsState != null) {
                            playerStatusResponse = settingsState.getResponse();
                            if (playerStatusResponse != null) {
                                playerSettingsInfo = playerStatusResponse.getInfo();
                                if (playerSettingsInfo != null) {
                                    playerStatusConfig = playerSettingsInfo.getPlayerConfig();
                                }
                            }
                        }

                        if (playerStatusConfig != null) {
                            playerStatusConfig.setDayDisplayBrightness(String.valueOf(this.held.element));
                        }
                    } else {
                        settingsState = DayNightFragment.access$getPlayerSettings(this.fragment);
                        if (settingsState != null) {
                            playerStatusResponse = settingsState.getResponse();
                            if (playerStatusResponse != null) {
                                playerSettingsInfo = playerStatusResponse.getInfo();
                                if (playerSettingsInfo != null) {
                                    playerStatusConfig = playerSettingsInfo.getPlayerConfig();
                                }
                            }
                        }

                        if (playerStatusConfig != null) {
                            playerStatusConfig.setNightDisplayBrightness(String.valueOf(this.held.element));
                        }
                    }

                    // Reposting and returning here means the view model is not called on each
                    // step, only once the hold ends.
                    this.handler.postDelayed(this, 100L);
                    return;
                }

                DayNightFragment.access$updateBumperLabel(this.fragment, this.held.element);
            } else {
                DayNightFragment.access$updateBumperLabel(this.fragment, this.held.element);
            }

            // Reached on release and at the lower bound alike, so the changes from the whole hold
            // go out in a single submission.
            DayNightFragment.access$getFragmentViewModel(this.fragment).submitPlayerSettings(DayNightFragment.access$getPlayerSettings(this.fragment));
        }

    }
}
