/*
 * Returns the wrapped fragment on every call. It is passed as the owner producer, so the resolved
 * ConfirmViewModel is held in that fragment's own ViewModelStore.
 */
package com.torvovik.yoto.v2setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TroubleConnectingOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public TroubleConnectingOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
