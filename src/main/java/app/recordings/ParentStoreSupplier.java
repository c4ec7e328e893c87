/*
 * Turns a producer of an arbitrary object into a ViewModelStoreOwner supplier by casting its
 * result. A producer that returns anything else fails with ClassCastException when invoked.
 */
package app.recordings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentStoreSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 parentProducer;

    public ParentStoreSupplier(Function0 parentProducer) {
        super(0);
        this.parentProducer = parentProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.parentProducer.invoke();
    }
}
