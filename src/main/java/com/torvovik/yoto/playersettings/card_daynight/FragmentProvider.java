/*
 * A zero-argument function that returns the fragment it was given. ViewModelFactory calls it to
 * get the ViewModelStoreOwner whose store holds the view model.
 */
package com.torvovik.yoto.playersettings.card_daynight;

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
