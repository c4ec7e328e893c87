/*
 * Builds the ContactUsViewModel on demand through Koin, as the initializer of a lazy property.
 * invoke gets the ViewModelStoreOwner from ownerProducer, picks creation extras from
 * extrasProducer or the fragment's defaults, and hands them with the qualifier, the fragment's
 * Koin scope and parametersProducer to resolveViewModel.
 */
package com.torvovik.yoto.v2setup;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import app.pairing.ContactUsViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;



public final class ContactUsViewModelProvider extends Lambda implements Function0 {
  final Fragment fragment;

  final Qualifier qualifier;

  final Function0 ownerProducer;

  final Function0 extrasProducer;

  final Function0 parametersProducer;

  public ContactUsViewModelProvider(Fragment fragment, Qualifier qualifier,
      Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
    // Arity 0 marks this Lambda as taking no arguments.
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
    // ownerProducer may not be null and must return a ViewModelStoreOwner, or the cast fails; that
    // owner's store decides which instance is reused.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    // Extras fall back to the fragment's defaults both when extrasProducer is null and when it
    // returns null.
    CreationExtras defaultExtras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
    if (defaultExtras == null) {
      defaultExtras = fragment.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(defaultExtras, "this.defaultViewModelCreationExtras");
    }
    // Passing null as the key leaves keying to resolveViewModel; qualifier and parametersProducer
    // may both be null.
    return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContactUsViewModel.class), viewModelStore, null, defaultExtras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parametersProducer);
  }
}
