/*
 * Returns the wrapped fragment on every call. It is passed as the view-model store owner producer,
 * so the resolved view model lives in that fragment's own store.
 */
package com.torvovik.yoto.v2setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GetStartedOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public GetStartedOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
