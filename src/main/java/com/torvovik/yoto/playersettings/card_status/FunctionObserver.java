/*
 * Adapts a one-argument Kotlin function into an androidx Observer: each value given to onChanged
 * goes straight to the wrapped function, and the result is dropped. Equality and hash code follow
 * the wrapped function, so two adapters around equal functions compare equal. Any object that is
 * not both an Observer and a FunctionAdapter compares unequal.
 */
package com.torvovik.yoto.playersettings.card_status;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        return !(other instanceof Observer) ? false : (!(other instanceof FunctionAdapter) ? false : Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()));
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
