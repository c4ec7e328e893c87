/*
 * Builds the PlayerConfigAlarmsViewModel for PlayerSettingsAlarmsFragment's lazy. invoke gets a
 * ViewModelStore from the owner producer, picks the creation extras and takes the fragment's Koin
 * scope. Koin's resolveViewModel then returns the model already held in that store or creates and
 * stores a new one. Nothing is resolved until invoke runs, so construction is cheap.
 */
package com.torvovik.yoto.playersettings.card_alarms;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.alarms.PlayerConfigAlarmsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class PlayerSettingsViewModelInitializer extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 ownerProducer;
        final Function0 extrasProducer;
        final Function0 parametersProducer;

        /**
         * The three function arguments are, in order, the store-owner producer, the
         * creation-extras producer and the Koin parameters producer. Only the first must be
         * non-null, because invoke calls it unconditionally.
         */
        public PlayerSettingsViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 function0, Function0 function02, Function0 function03) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.ownerProducer = function0;
            this.extrasProducer = function02;
            this.parametersProducer = function03;
        }

        @Override
        public final ViewModel invoke() {
            Fragment fragment = this.fragment;
            Qualifier qualifier = this.qualifier;
            Function0 owner = this.ownerProducer;
            Function0 extrasProducer = this.extrasProducer;
            Function0 parameters = this.parametersProducer;
            // With the fragment as owner, the model is scoped to that fragment's store and is
            // reused for as long as that store lives.
            ViewModelStore store = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
            CreationExtras factory = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
            CreationExtras defaultViewModelCreationExtras = factory;
            // A null extras producer, or one that returns null, falls back to the fragment's
            // default creation extras.
            if (defaultViewModelCreationExtras == null) {
                defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            }

            // Definitions are resolved from the fragment's Koin scope, with the stored qualifier
            // and parameters producer passed through unchanged.
            Scope currentScope = AndroidKoinScopeExtKt.getKoinScope(fragment);

            // The null key makes the lookup by class within the fragment's Koin scope.
            ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlayerConfigAlarmsViewModel.class), store, null, defaultViewModelCreationExtras, qualifier, currentScope, parameters);

            return viewModel;
        }
    }
