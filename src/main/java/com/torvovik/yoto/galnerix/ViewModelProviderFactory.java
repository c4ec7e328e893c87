/*
 * Supplies LinkCardViewModel to a fragment's lazy delegate: invoke runs on the first access and
 * resolves the model through Koin. It takes the ViewModelStore from storeProducer, creation extras
 * from extrasProducer or else the fragment's defaults, and the fragment's Koin scope. These go to
 * resolveViewModel together with qualifier and parametersProducer. The class resolves
 * LinkCardViewModel whatever fragment it is given.
 */
package com.torvovik.yoto.galnerix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;

import galnerix.LinkCardViewModel;



public final class ViewModelProviderFactory extends Lambda<ViewModel> implements Function0<ViewModel> {

    final Fragment fragment;
    final Function0 extrasProducer;
    final Function0 parametersProducer;
    final Function0 storeProducer;
    final Qualifier qualifier;

    public ViewModelProviderFactory(Fragment fragment, Qualifier qualifier, Function0 storeProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeProducer = storeProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 storeProducer = this.storeProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;
        // storeProducer must return a ViewModelStoreOwner, otherwise the cast throws here before any view model
        // exists.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeProducer.invoke()).getViewModelStore();
        CreationExtras creationExtras;
        // A null producer and a producer returning null both fall back to the fragment's default
        // extras; LinkCardFragment passes null here.
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // qualifier and parametersProducer, both null when LinkCardFragment builds this factory,
        // are passed through unchanged.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LinkCardViewModel.class), viewModelStore, null, creationExtras, qualifier, scope, parametersProducer);
    }
}
