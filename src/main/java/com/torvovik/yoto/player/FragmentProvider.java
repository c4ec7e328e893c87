/*
 * Wraps a fixed fragment as a no-argument Kotlin function, so code that expects a producer of a
 * ViewModelStoreOwner gets back the fragment itself on every invoke.
 */
package com.torvovik.yoto.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;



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
