/*
 * Resolves a ConfirmViewModel through Koin when invoked, and is used as the initializer of a lazy
 * view-model property. The owner producer decides which ViewModelStore holds the instance. The
 * extras producer provides creation extras, with the fragment's defaults as fallback. The
 * qualifier, parameters and the fragment's Koin scope are handed to Koin's resolver untouched.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.ConfirmViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.androidx.viewmodel.GetViewModelKt;

public final class TroubleConnectingViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parameters;

    public TroubleConnectingViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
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
        // The owner producer runs each time invoke runs. The cast throws if the producer's result
        // is not a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // The fragment's defaults cover two cases: no extras producer, and a producer returning
        // null. The fragment in this package passes null, so the defaults are what reach the
        // resolver.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // Mask 4 leaves the view model key at its default
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ConfirmViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parameters);
    }
}
