/*
 * Function that returns the fragment it was built with. BetaLabsFragment passes it to
 * ViewModelResolver as the owner whose ViewModelStore keeps the view model.
 */
package com.torvovik.yoto.playersettings;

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
