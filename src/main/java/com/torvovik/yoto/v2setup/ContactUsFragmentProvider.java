/*
 * Wraps one Fragment as a zero-argument Kotlin function that returns it, serving as the owner
 * producer when the contact-us view model is resolved.
 */
package com.torvovik.yoto.v2setup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;



public final class ContactUsFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  final Fragment fragment;

  public ContactUsFragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment invoke() {
    return fragment;
  }
}
