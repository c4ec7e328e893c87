package com.torvovik.yoto.v2setup;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;




// Adapts a one-argument function to a LiveData observer.
final class FunctionObserver implements Observer, FunctionAdapter {

  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override public final Function<?> a() {
    return function;
  }

  @Override public final void onChanged(Object o) {
    function.m(o);
  }

  /**
   * Equality and hash follow the wrapped function, so two wrappers around the same function count
   * as one observer.
   */
  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof Observer)) return false;
    if (!(obj instanceof FunctionAdapter)) return false;
    return Intrinsics.areEqual(a(), ((FunctionAdapter) obj).a());
  }

  @Override
  public final int hashCode() {
    return a().hashCode();
  }
}
