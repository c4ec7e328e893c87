/*
 * Read-only contract: a start, an inclusive end, and whether the range is empty.
 */
package app.ranges;

public interface Range<T extends Comparable<? super T>> {
    public abstract T getEndInclusive();

    public abstract T getStart();

    public abstract boolean isEmpty();
}
