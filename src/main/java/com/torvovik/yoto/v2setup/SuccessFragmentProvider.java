package com.torvovik.yoto.v2setup;

import androidx.fragment.app.Fragment;

import wj.a_2;

import xj.q_2;

public final class SuccessFragmentProvider extends q_2<Fragment> implements a_2<Fragment> {
  final Fragment fragment;

  public SuccessFragmentProvider(Fragment fragment) {
    // Hands back the fragment it was given, which makes that fragment the view model's store
    // owner.
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment E() {
    return fragment;
  }
}
