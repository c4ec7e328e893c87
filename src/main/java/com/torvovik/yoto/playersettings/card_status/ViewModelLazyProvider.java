/*
 * Builds the PlayerConfigStatusViewModel through Koin when invoked, as the initializer of a lazy
 * property. The view model store comes from the owner producer, and the creation extras come from
 * the extras producer or else the fragment's defaults. The Koin scope is taken from the fragment,
 * while the qualifier and parameters producer are passed through unchanged.
 */
package com.torvovik.yoto.playersettings.card_status;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.playerstatus.PlayerConfigStatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public ViewModelLazyProvider(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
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

        // The owner producer must return a ViewModelStoreOwner, or this cast throws
        // ClassCastException. With FragmentProvider, that owner is the fragment itself.
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();

        CreationExtras extras;
        // A null producer, or a producer that returns null, both fall back to the fragment's
        // default creation extras.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
        }

        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The return type is plain ViewModel, so callers cast the result, as getViewModel in the
        // fragment does.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerConfigStatusViewModel.class), store, null, extras, qualifier, scope, parametersProducer);
    }
}
