/*
 * Kotlin one-argument function that forwards each search term to SearchBarCallback.onSearch;
 * SearchBarViewModel.observe wraps it in FunctionObserver for the term LiveData.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchTermHandler extends Lambda implements Function1 {
   final SearchBarCallback callback;

   SearchTermHandler(SearchBarCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void onSearchTermChanged(String searchTerm) {
      Intrinsics.checkNotNullExpressionValue(searchTerm, "searchTerm");
      this.callback.onSearch(searchTerm);
   }

   /**
    * Casts the observed value to String and returns Unit; a null term throws before onSearch is
    * reached.
    */
   @Override
   public Object invoke(Object value) {
      this.onSearchTermChanged((String)value);
      return Unit.INSTANCE;
   }
}
