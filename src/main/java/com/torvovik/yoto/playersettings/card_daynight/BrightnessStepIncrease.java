/*
 * A zero-argument function that raises the brightness by one from the slider's current position.
 * The increase button's click handler hands it to Throttle.runThrottled with 300 ms.
 */
package com.torvovik.yoto.playersettings.card_daynight;

import ui.binding.PlayerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BrightnessStepIncrease extends Lambda implements Function0 {
    final DayNightFragment fragment;

    BrightnessStepIncrease(DayNightFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        incrementBrightness();
        return Unit.INSTANCE;
    }

    public final void incrementBrightness() {
        PlayerBinding binding = DayNightFragment.access$getBinding(this.fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        int progress = binding.progressBar.getProgress();
        // At 100 nothing happens, not even a submit. From 99, applyBrightness(100) moves the bar,
        // writes the config and submits it.
        if (progress < 100) {
            DayNightFragment.access$applyBrightness(this.fragment, progress + 1);
        }

    }
}
