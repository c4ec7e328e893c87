/*
 * Builds a ContentViewModel on demand as a no-argument Kotlin function, used as the initializer of
 * the Wi‑Fi fragment's lazy view model property. The constructor only stores the fragment, an
 * optional qualifier and three producers. Work happens in invoke: it takes the store from the
 * store producer, chooses creation extras, looks up the fragment's Koin scope and lets Koin's
 * resolveViewModel create or reuse the instance.
 */
package com.torvovik.yoto.v2setup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import app.pairing.ContentViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.androidx.viewmodel.GetViewModelKt;





public final class CannotSeeWifiViewModelFactory extends Lambda implements Function0 {
   final Function0 $extrasProducer;
   final Function0 $parameters;
   final Fragment $this_viewModel;
   final Function0 $storeProducer;
   final Qualifier $qualifier;

   public CannotSeeWifiViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 storeProducer, Function0 extrasProducer, Function0 parameters) {
      super(0);
      this.$this_viewModel = fragment;
      this.$qualifier = qualifier;
      this.$storeProducer = storeProducer;
      this.$extrasProducer = extrasProducer;
      this.$parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      Fragment fragment = this.$this_viewModel;
      Qualifier qualifier = this.$qualifier;
      Function0 storeProducer = this.$storeProducer;
      Function0 extrasProducer = this.$extrasProducer;
      Function0 parameters = this.$parameters;
      // The cast fails with ClassCastException unless the producer returns a ViewModelStoreOwner.
      // That owner's store fixes the view model's lifetime.
      ViewModelStore store = ((ViewModelStoreOwner)storeProducer.invoke()).getViewModelStore();
      CreationExtras extras;
      // A missing producer or a null result both fall back to the fragment's default extras, which
      // are then checked for null.
      if (extrasProducer == null || (extras = (CreationExtras)extrasProducer.invoke()) == null) {
         extras = fragment.getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      }
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      // With a null key, a ContentViewModel already in the store is reused rather than created
      // again.
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContentViewModel.class), store, null, extras, qualifier, scope, parameters);
   }
}
