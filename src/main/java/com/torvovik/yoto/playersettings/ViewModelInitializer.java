/*
 * Builds the PlayerSettingsViewModel when its Lazy first asks for it. The store owner and optional
 * creation extras come from supplier functions. If the extras supplier is absent or returns null,
 * the fragment's default extras are used. The view model is then resolved through Koin in the
 * fragment's scope, with the given qualifier and parameter supplier.
 */
package com.torvovik.yoto.playersettings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 storeOwnerProvider;
    final Function0 extrasProvider;
    final Function0 parametersProvider;

    public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 function0, Function0 function02, Function0 function03) {
        // The 0 passed to Lambda is the function's arity; invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeOwnerProvider = function0;
        this.extrasProvider = function02;
        this.parametersProvider = function03;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = this.storeOwnerProvider;
        Function0 function02 = this.extrasProvider;
        Function0 function03 = this.parametersProvider;
        // The store owner supplier is required: it is invoked without a null check, and its result
        // is cast to ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) function0.invoke()).getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = function02 == null ? null : (CreationExtras) function02.invoke();
        if (defaultViewModelCreationExtras == null) {
            defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
        }
        // The null passed here is the view model key, and the parameter supplier is passed on,
        // uncalled, for Koin to use.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerSettingsViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), function03);
    }
}
