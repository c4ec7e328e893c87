/*
 * Builds a PairingViewModel through Koin and serves as the initializer of the fragment's lazy view
 * model. The view model store comes from ownerProducer and the creation extras from
 * extrasProducer, falling back to the fragment's defaults. Resolution uses the fragment's Koin
 * scope.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.PairingViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelSupplier extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parameters;

    public ViewModelSupplier(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModel invoke() {
        final Fragment fragment = this.fragment;
        final Qualifier qualifier = this.qualifier;
        final Function0 ownerProducer = this.ownerProducer;
        final Function0 extrasProducer = this.extrasProducer;
        final Function0 parameters = this.parameters;
        // The producer must return a ViewModelStoreOwner or the cast throws; with FragmentHolder
        // this is the fragment's own store, so the view model lives as long as the fragment.
        final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras = (CreationExtras)(extrasProducer != null ? (CreationExtras)extrasProducer.invoke() : null);
        // With no extras producer, which is the case in the fragment's call, the fragment's
        // default extras supply the saved-state and arguments context.
        if (extras == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The key is null, so the store entry is keyed by class; qualifier and parameters pass
        // through unchanged and are null from the fragment.
        return (ViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PairingViewModel.class), viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
