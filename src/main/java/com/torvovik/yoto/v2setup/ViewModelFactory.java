/*
 * Builds a PairMyPhoneViewModel through Koin when invoked. It takes the ViewModelStore from
 * whatever storeOwnerProducer returns, picks creation extras, and resolves the view model in the
 * fragment's Koin scope with the stored qualifier and parameters producer. The class resolved is
 * always PairMyPhoneViewModel, whatever the caller passes.
 */
package com.torvovik.yoto.v2setup;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.pairing.PairMyPhoneViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {
     final Fragment fragment;
    final Qualifier qualifier;
    /**
     * invoke calls this unconditionally and casts the result to ViewModelStoreOwner, so it must be
     * non-null and return a store owner.
     */
    final Function0 storeOwnerProducer;
    /**
     * May be null, or may return null. Either way, invoke falls back to the fragment's default
     * extras.
     */
    final Function0 extrasProducer;
    final Function0 parametersProducer;


    public ViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 storeOwnerProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeOwnerProducer = storeOwnerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

   @Override
    public final ViewModel invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeOwnerProducer.invoke()).getViewModelStore();
        CreationExtras creationExtras;
        // Fall back to the fragment's default extras when no producer supplies any
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The key argument is null, so Koin uses its default key for the class.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PairMyPhoneViewModel.class), viewModelStore, null, creationExtras, qualifier, scope, parametersProducer);
    }
}
