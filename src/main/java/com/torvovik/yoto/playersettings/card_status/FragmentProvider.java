/*
 * Wraps one fixed Fragment as a no-argument Kotlin function whose invoke() hands back that same
 * fragment, for use wherever an owner producer is expected.
 */
package com.torvovik.yoto.playersettings.card_status;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
