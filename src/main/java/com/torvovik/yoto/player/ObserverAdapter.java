/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each onChanged hands the new value
 * straight to the function and drops its result. Equality and the hash code both follow the
 * wrapped function. Two adapters built around the same function therefore compare equal, and an
 * adapter also equals any other Observer that is a FunctionAdapter with an equal delegate.
 */
package com.torvovik.yoto.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;


import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

final class ObserverAdapter implements Observer, FunctionAdapter {
   private final Function1 function;

   ObserverAdapter(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object it) {
      this.function.invoke(it);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
         result = false;
      } else {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
