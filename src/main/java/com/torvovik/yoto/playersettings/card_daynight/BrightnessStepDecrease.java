/*
 * A zero-argument function that lowers the brightness by one from the slider's current position.
 * The decrease button's click handler hands it to Throttle.runThrottled with 300 ms.
 */
package com.torvovik.yoto.playersettings.card_daynight;

import ui.binding.PlayerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BrightnessStepDecrease extends Lambda implements Function0 {
    final DayNightFragment fragment;

    BrightnessStepDecrease(DayNightFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        decrementBrightness();
        return Unit.INSTANCE;
    }

    public final void decrementBrightness() {
        PlayerBinding binding = DayNightFragment.access$getBinding(this.fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        int progress = binding.progressBar.getProgress();
        // At 0 nothing happens, not even a submit. From 5, applyBrightness(4) moves the bar,
        // writes the config and submits it.
        if (progress > 0) {
            DayNightFragment.access$applyBrightness(this.fragment, progress - 1);
        }

    }
}
