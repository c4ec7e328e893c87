/*
 * Supplies a fixed fragment as a no-argument function. PlayerSettingsAlarmsFragment passes itself,
 * so the initializer resolves the view model in that fragment's own ViewModelStore.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerSettingsFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public PlayerSettingsFragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }
