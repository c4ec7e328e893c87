/*
 * Defers to another producer for the ViewModelStoreOwner and casts its result; RecorderFragment
 * wraps it in a Lazy, so the parent fragment is looked up once, on first use.
 */
package app.recorder;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   final Function0 producer;

   public OwnerSupplier(Function0 producer) {
      super(0);
      this.producer = producer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner) this.producer.invoke();
   }
}
