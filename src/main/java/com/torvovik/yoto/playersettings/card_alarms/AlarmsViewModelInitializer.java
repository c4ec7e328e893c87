/*
 * Builds the AlarmsViewModel for AlarmsFragment's lazy. invoke asks the owner producer for a
 * ViewModelStoreOwner, picks the creation extras and takes the fragment's Koin scope. Koin's
 * resolveViewModel then returns the model from that store or creates it there. The producers and
 * qualifier are kept as given and only read inside invoke.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.alarms.AlarmsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class AlarmsViewModelInitializer extends Lambda implements Function0 {
  final Fragment fragment;
  final Qualifier qualifier;
  final Function0 ownerProducer;
  final Function0 extrasProducer;
  final Function0 parametersProducer;

  public AlarmsViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
    super(0);
    this.fragment = fragment;
    this.qualifier = qualifier;
    this.ownerProducer = ownerProducer;
    this.extrasProducer = extrasProducer;
    this.parametersProducer = parametersProducer;
  }

  @Override
  public final ViewModel invoke() {

    Fragment fragment = this.fragment;
    Qualifier qualifier = this.qualifier;
    Function0 ownerProducer = this.ownerProducer;
    Function0 extrasProducer = this.extrasProducer;
    Function0 parametersProducer = this.parametersProducer;

    // The owner producer is called unconditionally, so it must be non-null and return a
    // ViewModelStoreOwner. Here it yields the fragment, which scopes the model to the fragment's
    // store.
    ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    CreationExtras defaultExtras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
    // A missing extras producer, or one that returns null, falls back to the fragment's default
    // creation extras.
    if (defaultExtras == null) {
      defaultExtras = fragment.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(defaultExtras, "this.defaultViewModelCreationExtras");
    }
    // Definitions are resolved from the fragment's Koin scope; the null qualifier selects the
    // unqualified definition.
    Scope currentScope = AndroidKoinScopeExtKt.getKoinScope(fragment);

    // The key is null, so the lookup is keyed by class alone.
    final ViewModel alarmsViewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AlarmsViewModel.class), store, null,
            defaultExtras, qualifier, currentScope, parametersProducer);

    return alarmsViewModel;
  }
}
