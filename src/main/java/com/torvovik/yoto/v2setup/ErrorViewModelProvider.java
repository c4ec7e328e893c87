package com.torvovik.yoto.v2setup;

import app.pairing.ScreenViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import wj.a_2;

import xj.h0_2;
import xj.o_2;
import xj.q_2;

/**
 * Resolves ScreenViewModel when V2ConnectToWifiErrorFragment asks for it.
 */
public final class ErrorViewModelProvider extends q_2 implements a_2 {
  final Fragment fragment;

  final vo.a_2 qualifier;

  final a_2 ownerProducer;

  final a_2 extrasProducer;

  final a_2 parametersProducer;

  public ErrorViewModelProvider(Fragment fragment, vo.a_2 qualifier, a_2 ownerProducer, a_2 extrasProducer, a_2 parametersProducer) {
    super(0);
    this.fragment = fragment;
    this.qualifier = qualifier;
    this.ownerProducer = ownerProducer;
    this.extrasProducer = extrasProducer;
    this.parametersProducer = parametersProducer;
  }

  @Override
  public final ViewModel E() {
    Fragment fragment = this.fragment;
    vo.a_2 qualifier = this.qualifier;
    a_2 ownerProducer = this.ownerProducer;
    a_2 extrasProducer = this.extrasProducer;
    a_2 parametersProducer = this.parametersProducer;
    // ownerProducer must yield a ViewModelStoreOwner, and the view model is kept in that owner's
    // store.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.E()).getViewModelStore();
    // The fragment's default creation extras are used both when extrasProducer is null and when it
    // returns null.
    h3.a_2 defaultExtras = extrasProducer != null ? (h3.a_2) extrasProducer.E() : null;
    if (defaultExtras == null) {
      defaultExtras = fragment.getDefaultViewModelCreationExtras();
      o_2.e(defaultExtras, "this.defaultViewModelCreationExtras");
    }
    return ho.a_2.b(h0_2.b(ScreenViewModel.class), viewModelStore, null, defaultExtras, qualifier, co.a_2.a(fragment), parametersProducer, 4, null);
  }
}
