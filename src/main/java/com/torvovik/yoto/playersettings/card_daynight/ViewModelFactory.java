/*
 * Supplies the DayNightViewModel through Koin when the fragment's lazy view model is first read.
 * The store comes from the owner provider and the scope from the fragment's Koin scope. Creation
 * extras come from the extras producer, or from the fragment's defaults when there is none. The
 * qualifier and parameters are passed through unchanged; DayNightFragment passes null for both,
 * and for the extras producer.
 */
package com.torvovik.yoto.playersettings.card_daynight;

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
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ambientlight.DayNightViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 provider;
    final Function0 extrasProvider;
    final Function0 parameters;

    public ViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 provider, Function0 extrasProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.provider = provider;
        this.extrasProvider = extrasProvider;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment owner = this.fragment;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 storeOwnerProvider = this.provider;
        Function0 extrasProducer = this.extrasProvider;
        Function0 viewModelParameters = this.parameters;
        // The provider must return a ViewModelStoreOwner or the cast fails. DayNightFragment's
        // FragmentProvider returns the fragment itself.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeOwnerProvider.invoke()).getViewModelStore();
        CreationExtras extras;
        // Falls back to the fragment's defaults both when no producer was given and when the
        // producer returns null.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = owner.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        // Resolves through the given store, so later reads from the same store get the existing
        // instance rather than a new one.
        return GetViewModelKt.resolveViewModel(
                Reflection.getOrCreateKotlinClass(DayNightViewModel.class), viewModelStore, null, extras,
                viewModelQualifier, scope, viewModelParameters
        );
    }
}
