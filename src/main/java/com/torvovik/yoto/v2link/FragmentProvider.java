/*
 * A Function0 that returns the fragment it was given. V2JoinFamilyAccountFragment passes it to
 * ViewModelLazyInitializer as the owner producer, so the view model is kept in that fragment's own
 * ViewModelStore.
 */
package com.torvovik.yoto.v2link;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModel$inlined;

    public FragmentProvider(Fragment $receiver) {
        super(0);
        this.$this_viewModel$inlined = $receiver;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModel$inlined;
    }
}
