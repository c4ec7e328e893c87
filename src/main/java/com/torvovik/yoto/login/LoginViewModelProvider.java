/*
 * Builds the LoginViewModel for LoginFragment's lazy property. invoke takes the ViewModelStore
 * from the owner producer, picks the creation extras, and asks Koin's resolveViewModel for a
 * LoginViewModel in that store, using the fragment's Koin scope.
 */
package com.torvovik.yoto.login;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.common.LoginViewModel;

public final class LoginViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 viewModelStoreOwnerProducer;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public LoginViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 viewModelStoreOwnerProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.viewModelStoreOwnerProducer = viewModelStoreOwnerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 ownerProducer = this.viewModelStoreOwnerProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;
        // The owner producer is called without a null check, so it must be supplied; LoginFragment
        // passes a ParentFragmentProvider.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        // Extras come from extrasProducer when one is given and it returns non-null; otherwise the
        // fragment's default creation extras are used.
        if (extras == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // The key argument is null, and the qualifier and parametersProducer pass through
        // unchanged; LoginFragment passes null for both.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parametersProducer);
    }
}
