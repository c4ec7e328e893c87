/*
 * Wraps one fragment in a no-argument Kotlin function that returns that same fragment on every
 * call, so it can serve as a store-owner producer.
 */
package com.torvovik.yoto.v2setup;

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
