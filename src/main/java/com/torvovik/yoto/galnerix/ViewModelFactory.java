/*
 * Resolves LinkCardByPlayerViewModel through Koin when invoked and acts as the initializer of the
 * fragment's lazy view model. The owner producer supplies the ViewModelStore, so the same instance
 * comes back while that store lives. Extras fall back to the fragment's defaults, and the
 * qualifier and parameters are passed through unchanged.
 */
package com.torvovik.yoto.galnerix;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import galnerix.LinkCardByPlayerViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda<ViewModel> implements Function0<ViewModel>
{
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public ViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer){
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
        // ownerProducer must be non-null and return a ViewModelStoreOwner, or this line throws; in
        // LinkCardByPlayerFragment it returns the fragment itself.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
        CreationExtras creationExtras;
        // A null producer, or one that returns null, falls back to the fragment's default creation
        // extras.
        if (extrasProducer == null || (creationExtras = (CreationExtras)extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }

        // The Koin scope comes from the fragment; resolveViewModel gets a null key along with the
        // qualifier and the parameters producer, both null from LinkCardByPlayerFragment.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LinkCardByPlayerViewModel.class), viewModelStore, (String)null, creationExtras, qualifier, scope, parametersProducer);
        return viewModel;
    }
}
