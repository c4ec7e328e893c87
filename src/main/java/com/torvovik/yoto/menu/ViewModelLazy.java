/*
 * A Kotlin producer that builds MenuViewModel through Koin when MenuFragment's lazy field is first
 * read. The five constructor values are kept in fields and passed through on invoke. The store
 * comes from the owner that eventProducer returns, and the extras come from extrasProducer or from
 * the fragment's defaults.
 */
package com.torvovik.yoto.menu;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.MenuViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazy extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier parameters;
    /**
     * Must return a ViewModelStoreOwner. MenuFragment passes a FragmentProvider for itself, so the
     * view model lives in the fragment's own store.
     */
    final Function0 eventProducer;
    final Function0 extrasProducer;
    final Function0 qualifier;

    public ViewModelLazy(final Fragment $fragment, final Qualifier $parameters, final Function0 $eventProducer, final Function0 $extrasProducer, final Function0 $qualifier) {
        super(0);
        this.fragment = $fragment;
        this.parameters = $parameters;
        this.eventProducer = $eventProducer;
        this.extrasProducer = $extrasProducer;
        this.qualifier = $qualifier;
    }

    @Override
		public final ViewModel invoke(){
			Fragment $fragment = this.fragment;
			Qualifier $parameters = this.parameters;
			Function0 $eventProducer = this.eventProducer;
			Function0 $extrasProducer = this.extrasProducer;
			Function0 $qualifier = this.qualifier;
			ViewModelStore store = ((ViewModelStoreOwner) $eventProducer.invoke()).getViewModelStore();
			CreationExtras extras;
			// A null producer and a producer that returns null both fall through to the fragment's
			// default extras.
			if ($extrasProducer != null) {
				extras = (CreationExtras) $extrasProducer.invoke();
				if (extras != null) {
					// Resolution uses the fragment's Koin scope; parameters and qualifier pass
					// through unchanged, and MenuFragment gives null for both.
					return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MenuViewModel.class), store, null, extras, $parameters, AndroidKoinScopeExtKt.getKoinScope($fragment), $qualifier);
				}
			}

			extras = $fragment.getDefaultViewModelCreationExtras();
			Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
			return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MenuViewModel.class), store, null, extras, $parameters, AndroidKoinScopeExtKt.getKoinScope($fragment), $qualifier);
		}
}
