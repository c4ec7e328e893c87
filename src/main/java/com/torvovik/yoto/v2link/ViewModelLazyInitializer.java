/*
 * Factory run the first time the fragment's lazy viewModel is read. It gets the ViewModelStore
 * from the owner producer, picks creation extras, and asks Koin's resolveViewModel for a
 * JoinFamilyViewModel in that store within the fragment's Koin scope. The fragment passes null for
 * the qualifier, extras producer and factory producer, so only the owner producer is supplied.
 */
package com.torvovik.yoto.v2link;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.family.JoinFamilyViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final Qualifier $parameters;
    final Function0 $ownerProducer;
    final Function0 $extrasProducer;
    final Function0 $factoryProducer;

    public ViewModelLazyInitializer(Fragment fragment, Qualifier parameters, Function0 ownerProducer, Function0 extrasProducer, Function0 factoryProducer) {
        super(0);
        this.$this_viewModel = fragment;
        this.$parameters = parameters;
        this.$ownerProducer = ownerProducer;
        this.$extrasProducer = extrasProducer;
        this.$factoryProducer = factoryProducer;
    }

    @Override
    public final ViewModel invoke() {
        CreationExtras creationExtras;
        Fragment fragment = this.$this_viewModel;
        Qualifier parameters = this.$parameters;
        Function0 ownerProducer = this.$ownerProducer;
        Function0 extrasProducer = this.$extrasProducer;
        Function0 factoryProducer = this.$factoryProducer;
        // The producer's result is cast to ViewModelStoreOwner. With FragmentProvider it is the
        // fragment itself, so the view model lives in that fragment's store.
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // Falls back to the fragment's default extras when no producer supplies them.
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            // checkNotNullExpressionValue throws NullPointerException if the fragment returns null
            // defaults, so extras is never null past here.
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        CreationExtras extras = creationExtras;
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The requested class is always JoinFamilyViewModel. The $parameters field goes in the
        // qualifier position and factoryProducer is passed last.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(JoinFamilyViewModel.class), store, null, extras, parameters, scope, factoryProducer);
    }
}
