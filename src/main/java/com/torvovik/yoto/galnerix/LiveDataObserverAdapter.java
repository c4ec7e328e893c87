package com.torvovik.yoto.galnerix;

import androidx.lifecycle.Observer;

import kj.Function;

import wj.Function1;

import xj.FunctionAdapter;
import xj.Intrinsics;

/**
 * Wraps a function so it can be registered as a LiveData Observer. Each change is forwarded
 * unchanged.
 */
final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function1) {
        Intrinsics.f(function1, "function");
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and hash follow the wrapped function. Two adapters around the same function
     * therefore compare equal, and observer collections treat them as one entry.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.a(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
