/*
 * Static facade that forwards each rounding call unchanged to NumericUtils. The private
 * constructor blocks instantiation.
 */
package numeric.util;

public final class NumericConversionsKt extends NumericUtils {
  private NumericConversionsKt() { }

  public static int roundInt(int value) {
    // Qualified with NumericUtils so the call reaches the inherited method instead of recursing
    // into this same-signature static.
    return NumericUtils.roundInt(value);
  }

  public static int roundDoubleToInt(double value) {
    return NumericUtils.roundDoubleToInt(value);
  }

  public static int roundFloatToInt(float value) {
    return NumericUtils.roundFloatToInt(value);
  }

  public static long roundFloatToLong(float value) {
    return NumericUtils.roundFloatToLong(value);
  }
}
