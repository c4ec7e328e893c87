/*
 * Builds RecorderViewModel through Koin for a fragment. The store comes from the owner producer,
 * and the creation extras come from the extras producer or the fragment's defaults. The scope is
 * the fragment's Koin scope. These go with the qualifier and the parameter producer to
 * resolveViewModel, and the class is fixed to RecorderViewModel whatever the caller passes.
 * RecorderFragment wraps this in a Lazy, so it runs on first access.
 */
package app.recorder;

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
import org.koin.core.scope.Scope;

public final class ViewModelSupplier extends Lambda<ViewModel> implements Function0<ViewModel> {
   final Fragment fragment;
   final Qualifier qualifier;
   final Function0 ownerProducer;
   final Function0 extrasProducer;
   final Function0 parameters;

   public ViewModelSupplier(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.ownerProducer = ownerProducer;
      this.extrasProducer = extrasProducer;
      this.parameters = parameters;
   }

   // Resolves the recorder view model through Koin in the owner's store.
   @Override
   public final ViewModel invoke() {
      Fragment fragment = this.fragment;
      Qualifier qualifier = this.qualifier;
      Function0 ownerProducer = this.ownerProducer;
      Function0 extrasProducer = this.extrasProducer;
      Function0 parameters = this.parameters;
      // The owner producer must be non-null and is invoked on each call, unlike the nullable
      // extras producer.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
      CreationExtras extras;
      // Falls back to the fragment's default extras both when no producer is given and when the
      // producer returns null.
      if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
         extras = fragment.getDefaultViewModelCreationExtras();
      }
      // The scope comes from the fragment, not from the store owner, so definitions are looked up
      // in the fragment's Koin scope.
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      return GetViewModelKt.resolveViewModel(
            Reflection.getOrCreateKotlinClass(RecorderViewModel.class),
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
      );
   }
}
