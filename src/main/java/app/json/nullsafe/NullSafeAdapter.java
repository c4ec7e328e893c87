/*
 * Wraps another f_2 so nulls never reach it: c returns reader.m() when the next token is NULL, and
 * j calls writer.j() for a null value.
 */
package app.json.nullsafe;

import rf.f_2;
import rf.k_2;
import rf.p_2;

public final class NullSafeAdapter<T> extends f_2<T> {
   private final f_2<T> delegate;

   public NullSafeAdapter(f_2<T> delegate) {
      this.delegate = delegate;
   }

   @Override
   public T c(k_2 reader) {
      if (reader.p() == k_2.b_2.NULL) {
         return reader.m();
      }
      return delegate.c(reader);
   }

   @Override
   public void j(p_2 writer, T value) {
      if (value == null) {
         writer.j();
      } else {
         delegate.j(writer, value);
      }
   }

   @Override
   public String toString() {
      // Reads as the delegate's own text plus a suffix.
      return delegate + ".nullSafe()";
   }
}
