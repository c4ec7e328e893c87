/*
 * Wraps a fragment in a zero-argument Kotlin function that returns that same fragment on every
 * call, so the fragment can be handed to the Koin view-model lookup as its ViewModelStoreOwner
 * supplier.
 */
package com.torvovik.yoto.v2link;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeToNewsFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public SubscribeToNewsFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
