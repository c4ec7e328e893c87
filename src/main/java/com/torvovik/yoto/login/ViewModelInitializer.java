/*
 * Builds the ForgotPasswordViewModel for a fragment's lazy delegate through Koin. invoke asks the
 * owner provider for a ViewModelStoreOwner and takes its store. It picks creation extras from the
 * extras provider or the fragment's defaults, then resolves the view model in the fragment's Koin
 * scope with the given qualifier and parameters. The lazy that wraps it runs this once and keeps
 * the result.
 */
package com.torvovik.yoto.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.common.ForgotPasswordViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelInitializer extends Lambda implements Function0 {
   final Fragment fragment;
   final Qualifier qualifier;
   final Function0 owner;
   final Function0 extras;
   final Function0 parameters;

   public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 owner, Function0 extras, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.owner = owner;
      this.extras = extras;
      this.parameters = parameters;
   }

   @NonNull
   @Override
   public final ViewModel invoke() {
      Fragment $this$viewModel = this.fragment;
      Qualifier qualifier = this.qualifier;
      Function0 viewModelStoreOwner = this.owner;
      Function0 extrasProducer = this.extras;
      Function0 parameters = this.parameters;
      // The owner provider must return a ViewModelStoreOwner or the cast throws; FragmentProvider
      // returns the fragment itself.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)viewModelStoreOwner.invoke()).getViewModelStore();
      CreationExtras creationExtras;
      // A null provider, or one that yields null, falls back to the fragment's default extras; the
      // call from ForgotPasswordFragment passes null and takes this path.
      if (extrasProducer == null || (creationExtras = (CreationExtras)extrasProducer.invoke()) == null) {
         creationExtras = $this$viewModel.getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
      }

      Scope scope = AndroidKoinScopeExtKt.getKoinScope($this$viewModel);
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class), viewModelStore, null, creationExtras, qualifier, scope, parameters);
   }
}
