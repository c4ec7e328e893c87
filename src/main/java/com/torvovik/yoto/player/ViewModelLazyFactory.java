/*
 * Builds a PlayersViewModel for a fragment through Koin. When it is wrapped in a Lazy, as
 * YotoPlayersFragment does, it runs once, on first access. invoke asks the owner producer for the
 * ViewModelStoreOwner whose store will hold the model and picks the creation extras. It then
 * passes these, together with the qualifier, the fragment's Koin scope and the parameter producer,
 * to resolveViewModel. The class requested is PlayersViewModel whatever the constructor arguments
 * are.
 */
package com.torvovik.yoto.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.library.PlayersViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;


public final class ViewModelLazyFactory extends Lambda<ViewModel> implements Function0<ViewModel> {
   final Fragment fragment;
   /**
    * Supplies the ViewModelStoreOwner. Its store, which need not be the fragment's own, decides
    * how long the model lives and who shares it.
    */
   final Function0 ownerProducer;
   /**
    * May be null; it is handed to Koin unchanged to supply constructor parameters.
    */
   final Function0 parameters;
   final Qualifier qualifier;
   final Function0 extrasProducer;

   public ViewModelLazyFactory(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.ownerProducer = ownerProducer;
      this.extrasProducer = extrasProducer;
      this.parameters = parameters;
   }

   @Override
   public final ViewModel invoke() {
      Fragment fragment = this.fragment;
      Qualifier qualifier = this.qualifier;
      Function0 ownerProducer = this.ownerProducer;
      Function0 extrasProducer = this.extrasProducer;
      Function0 parameters = this.parameters;
      // The producer is invoked on each call and must return a ViewModelStoreOwner, otherwise the
      // cast throws ClassCastException.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
      CreationExtras defaultExtras;
      // Falls back to the fragment's default extras when no producer supplies them.
      if (extrasProducer == null || (defaultExtras = (CreationExtras)extrasProducer.invoke()) == null) {
         defaultExtras = fragment.getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(defaultExtras, "this.defaultViewModelCreationExtras");
      }

      // The fragment's Koin scope is the one Koin resolves the model and its dependencies from.
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayersViewModel.class), viewModelStore, null, defaultExtras, qualifier, scope, parameters);
   }
}
