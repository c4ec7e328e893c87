/*
 * Adapts a one-argument Kotlin function into a LiveData Observer. Each onChanged value is passed
 * straight to the function. Equality and hashing follow the wrapped function rather than the
 * adapter instance, so two adapters around equal functions count as the same observer.
 */
package com.torvovik.yoto.v2link;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SubscribeToNewsFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    SubscribeToNewsFunctionObserver(Function1 function) {
        // Rejects a null function at construction with Kotlin's null-parameter exception.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts any object that is both an Observer and a FunctionAdapter, not only this class.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
