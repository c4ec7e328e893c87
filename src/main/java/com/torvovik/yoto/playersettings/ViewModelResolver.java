/*
 * Resolves a PlayerViewModel from Koin for one fragment each time it is invoked; BetaLabsFragment
 * wraps it in a kotlin.Lazy so this happens once. ownerProducer supplies the ViewModelStoreOwner
 * whose store keeps the instance. Creation extras come from extrasProducer when it is given and
 * returns non-null, and otherwise from the fragment's defaults. The Koin scope always comes from
 * the fragment.
 */
package com.torvovik.yoto.playersettings;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.playerconfig.PlayerViewModel;

/**
 * Resolves the {@link PlayerViewModel} for a fragment from the dependency container.
 */
public final class ViewModelResolver extends Lambda implements Function0 {
   final Fragment fragment;
   final Qualifier qualifier;
   /**
    * Required: invoke calls it without a null check and casts its result to ViewModelStoreOwner,
    * so any other result throws ClassCastException.
    */
   final Function0 ownerProducer;
   /**
    * May be null; BetaLabsFragment passes null, which leads to the fragment's default extras.
    */
   final Function0 extrasProducer;
   /**
    * Passed to Koin unchanged as the view model's parameters; null means none.
    */
   final Function0 parameters;

   public ViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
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
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
      CreationExtras extras;
      if (extrasProducer != null) {
         extras = (CreationExtras)extrasProducer.invoke();
         if (extras != null) {
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), viewModelStore, null, extras, qualifier, scope, parameters);
         }
      }

      // Reached when extrasProducer is null or produces null.
      extras = fragment.getDefaultViewModelCreationExtras();
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), viewModelStore, null, extras, qualifier, scope, parameters);
   }
}
