/*
 * Builds the fragment's V2SubscribeToNewsViewModel through Koin. It takes the ViewModelStore from
 * the owner supplier and picks creation extras. It then passes these, with the qualifier, the
 * fragment's Koin scope and the parameter supplier, to Koin's resolveViewModel.
 */
package com.torvovik.yoto.v2link;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves V2SubscribeToNewsViewModel from the fragment's Koin scope. It is run by the lazy delegate
 * on the first read only.
 */
public final class SubscribeToNewsKoinViewModelSupplier extends Lambda implements Function0 {
    final Fragment fragment;
    /**
     * Must return a ViewModelStoreOwner; its result is cast without a check, so any other type
     * fails with ClassCastException when the view model is first read.
     */
    final Function0 ownerSupplier;
    final Function0 extrasSupplier;
    final Function0 parametersSupplier;
    final Qualifier qualifier;

    public SubscribeToNewsKoinViewModelSupplier(Fragment fragment, Qualifier qualifier, Function0 ownerSupplier, Function0 extrasSupplier, Function0 parametersSupplier) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerSupplier = ownerSupplier;
        this.extrasSupplier = extrasSupplier;
        this.parametersSupplier = parametersSupplier;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 ownerSupplier = this.ownerSupplier;
        Function0 extrasSupplier = this.extrasSupplier;
        Function0 parametersSupplier = this.parametersSupplier;

        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerSupplier.invoke()).getViewModelStore();
        CreationExtras extras;
        // A null extras supplier, or one that returns null, falls back to the fragment's default
        // creation extras. V2SubscribeToNewsFragment passes null for the extras supplier, so the
        // defaults are used there.
        if (extrasSupplier == null || (extras = (CreationExtras) extrasSupplier.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }

        // The null argument is the key passed to resolveViewModel. A null qualifier and a null
        // parametersSupplier, as the fragment passes them, mean a plain lookup with no parameters.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(V2SubscribeToNewsViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parametersSupplier);
    }
}
