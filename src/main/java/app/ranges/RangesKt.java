/*
 * Static facade whose methods each forward their arguments unchanged and return the callee's
 * result. Clamping, min, max, range building and stepping go to RangesBase, while floatRangeTo
 * goes to RangeFactory. No method here checks or transforms its inputs, so argument rules, such as
 * a minimum above a maximum, are whatever the callee enforces.
 */
package app.ranges;

public final class RangesKt extends RangesBase {
    public static int clampInt(int $this$clampInt, int minimumvalue, int maximumvalue) {
        return RangesBase.clampInt($this$clampInt, minimumvalue, maximumvalue);
    }

    public static long clampLong(long $this$clampLong, long minimumvalue, long maximumvalue) {
        return RangesBase.clampLong($this$clampLong, minimumvalue, maximumvalue);
    }

    public static float clampFloat(float $this$clampFloat, float minimumvalue, float maximumvalue) {
        return RangesBase.clampFloat($this$clampFloat, minimumvalue, maximumvalue);
    }

    public static double clampDouble(double $this$clampDouble, double minimumvalue, double maximumvalue) {
        return RangesBase.clampDouble($this$clampDouble, minimumvalue, maximumvalue);
    }

    /**
     * The range is passed as a raw Range, so its element type is not checked at compile time here.
     */
    public static int clampIntRange(int $this$clamp, Range range) {
        return RangesBase.clampIntRange($this$clamp, range);
    }

    public static int maxInt(int a, int b) {
        return RangesBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return RangesBase.maxLong(a, b);
    }

    public static float maxFloat(float a, float b) {
        return RangesBase.maxFloat(a, b);
    }

    public static Comparable maxComparable(Comparable a, Comparable b) {
        return RangesBase.maxComparable(a, b);
    }

    public static float minFloat(float a, float b) {
        return RangesBase.minFloat(a, b);
    }

    public static int minInt(int a, int b) {
        return RangesBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return RangesBase.minLong(a, b);
    }

    public static ComparableRange floatRangeTo(float $this$floatRangeTo, float that) {
        return RangeFactory.floatRangeTo($this$floatRangeTo, that);
    }

    public static IntRange intRangeTo(int $this$until, int to) {
        return RangesBase.intRangeTo($this$until, to);
    }

    public static IntRange withStep(IntRange $this$step, int step) {
        return RangesBase.withStep($this$step, step);
    }

    /**
     * Takes int bounds yet returns a CharRange; the conversion happens in RangesBase.
     */
    public static CharRange charRangeTo(int $this$until, int to) {
        return RangesBase.charRangeTo($this$until, to);
    }
}
