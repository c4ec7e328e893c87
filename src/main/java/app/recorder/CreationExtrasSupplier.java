/*
 * Supplies the CreationExtras used when a view model is created for a store owner that is resolved
 * lazily. A non-null result from the explicit producer wins. Otherwise the owner's default extras
 * are used if it exposes a default factory, and the empty extras if it does not. RecorderFragment
 * passes a null producer, so there only the owner fallback applies.
 */
package app.recorder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 producer;
   final Lazy ownerLazy;

   public CreationExtrasSupplier(Function0 producer, Lazy ownerLazy) {
      super(0);
      this.producer = producer;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.producer;
      CreationExtras extras;
      // The producer runs first, so the owner Lazy is resolved only when the producer is absent or
      // returns null.
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
         factoryOwner = null;
      }
      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = CreationExtras.Empty.INSTANCE;
      }
      return extras;
   }
}
