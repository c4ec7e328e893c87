package com.torvovik.yoto.v2setup;

import androidx.lifecycle.Observer;

import kj.c_2;

import wj.l_2;

import xj.i_2;
import xj.o_2;

// Adapts a one-argument function to a LiveData observer.
final class FunctionObserver implements Observer, i_2 {

  private final l_2 function;

  FunctionObserver(l_2 function) {
    o_2.f(function, "function");
    this.function = function;
  }

  @Override public final c_2<?> a() {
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
    if (!(obj instanceof i_2)) return false;
    return o_2.a(a(), ((i_2) obj).a());
  }

  @Override
  public final int hashCode() {
    return a().hashCode();
  }
}
