package app.ranges;

/**
 * Adds to Range a test of whether one element is at most another.
 */
public interface ComparableRange<T extends Comparable<? super T>> extends Range<T> {
    @Override
    boolean isEmpty();

    // Whether a is less than or equal to b.
    public abstract boolean contains(T a, T b);
}
