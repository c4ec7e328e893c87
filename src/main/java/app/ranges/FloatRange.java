/*
 * Immutable float interval with inclusive bounds that reports emptiness, equality, hashing and
 * text form from its two fields. Emptiness drives both equals and hashCode, so every empty
 * interval compares equal to every other and hashes to -1. contains compares its two arguments to
 * each other through lessThanOrEqual and does not read the bounds.
 */
package app.ranges;

final class FloatRange implements ComparableRange {
    private final float start;
    private final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Float getStart() {
        return this.start;
    }

    public boolean lessThanOrEqual(float a, float b) {
        return a <= b;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof FloatRange) {
            if (this.isEmpty() && ((FloatRange)other).isEmpty()) {
                return true;
            }

            boolean same;
            if (this.start == ((FloatRange)other).start) {
                same = true;
            } else {
                same = false;
            }

            if (same) {
                if (this.endInclusive == ((FloatRange)other).endInclusive) {
                    same = true;
                } else {
                    same = false;
                }

                if (same) {
                    return true;
                }
            }
        }

        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation so that NaN in either bound makes the range empty: 2..1 and NaN..3
        // are both empty, while 1..1 is not.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    @Override
    public boolean contains(Comparable a, Comparable b) {
        // Both arguments must be Number instances, otherwise the casts throw ClassCastException.
        return this.lessThanOrEqual(((Number) a).floatValue(), ((Number) b).floatValue());
    }
}
