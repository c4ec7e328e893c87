/*
 * Kotlin one-argument function that maps each visibility value to SearchBarCallback, calling
 * onShow for true and onHide for false; SearchBarViewModel.observe attaches it to the visibility
 * LiveData.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowSearchHandler extends Lambda implements Function1 {
   final SearchBarCallback callback;

   ShowSearchHandler(SearchBarCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void setShowSearch(Boolean show) {
      // A null value throws here instead of reaching either callback.
      Intrinsics.checkNotNullExpressionValue(show, "showSearch");
      if(show.booleanValue()) {
         this.callback.onShow();
      } else {
         this.callback.onHide();
      }

   }

   @Override
   public Object invoke(Object value) {
      this.setShowSearch((Boolean)value);
      return Unit.INSTANCE;
   }
}
