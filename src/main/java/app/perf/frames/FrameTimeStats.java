/*
 * Sums a histogram of frame times into total, over-16 ms and over-700 ms counts, and subtracts one
 * set of totals from another.
 */
package app.perf.frames;

import android.util.SparseIntArray;

public class FrameTimeStats {
   public static Totals fromSparseArrays(SparseIntArray[] arr) {
      int totalFrames = 0;
      int over700msCount = 0;
      int over16msCount = 0;
      // Only the first array element is read; a null array or a null first element gives all
      // zeros.
      SparseIntArray histogram = arr != null ? arr[0] : null;

      if (histogram != null) {
         for (int index = 0; index < histogram.size(); ++index) {
            int ms = histogram.keyAt(index);
            int count = histogram.valueAt(index);
            totalFrames += count;

            // Thresholds are strict: a key of 800 counts in both, 20 only in over16, and 16 in
            // neither.
            if (ms > 700) over700msCount += count;
            if (ms > 16) over16msCount += count;
         }
      }

      return new Totals(totalFrames, over16msCount, over700msCount);
   }

   public static class Totals {
      int total;
      int over16;
      int over700;

      public Totals(int total, int over16, int over700) {
         this.total = total;
         this.over16 = over16;
         this.over700 = over700;
      }

      /**
       * Field-wise difference, e.g. (100, 10, 2) minus (60, 4, 1) gives (40, 6, 1).
       */
      public Totals subtract(Totals other) {
         return new Totals(total - other.getTotal(), over16 - other.getOver16(), over700 - other.getOver700());
      }
      public int getOver700() {
         return over700;
      }
      public int getOver16() {
         return over16;
      }
      public int getTotal() {
         return total;
      }
   }
}
