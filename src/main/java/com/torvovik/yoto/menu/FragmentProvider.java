/*
 * Wraps one Fragment as a no-argument Kotlin function; invoke returns that same instance on every
 * call, for code that expects a producer.
 */
package com.torvovik.yoto.menu;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(final Fragment $receiver) {
        super(0);
        this.fragment = $receiver;
    }

    @Override
		public final Fragment invoke(){
			return this.fragment;
		}
}
