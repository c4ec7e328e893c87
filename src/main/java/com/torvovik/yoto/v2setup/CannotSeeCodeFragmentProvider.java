/*
 * Supplies one fixed fragment as a no-argument Kotlin function: every invoke returns the instance
 * given to the constructor, which the factory then uses as the view model store owner.
 */
package com.torvovik.yoto.v2setup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;



public final class CannotSeeCodeFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   public CannotSeeCodeFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
