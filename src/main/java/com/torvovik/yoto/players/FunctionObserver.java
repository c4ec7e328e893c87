/*
 * Wraps a Kotlin Function1 as a LiveData Observer and forwards every emitted value to it. equals
 * and hashCode go by the wrapped function, so two wrappers around the same function compare equal
 * and hash alike.
 */
package com.torvovik.yoto.players;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

  private final Function1 function;

  FunctionObserver(Function1 function) {
    super();
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object o) {
    function.invoke(o);
  }

  /**
   * Only another Observer that is also a FunctionAdapter can compare equal to this one.
   */
  @Override
  public final boolean equals(Object other) {
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
