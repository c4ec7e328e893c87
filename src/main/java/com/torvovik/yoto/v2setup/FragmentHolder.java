package com.torvovik.yoto.v2setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the view model store owner
public final class FragmentHolder extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Keeps a strong reference to the fragment; only called when the view model is first read.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
