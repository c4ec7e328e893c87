/*
 * Iterator that yields first, first+step and so on, stopping only when a value equals last
 * exactly; for (1, 7, 3) it returns 1, 4, 7.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgression extends IntIterator {
    private final int step;
    private final int last;
    private boolean hasMore;
    private int next;

    public IntProgression(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasMore = true;
        if (step > 0 ? first > last : first < last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        // An empty progression parks next at last with hasMore false, so the first nextInt throws
        // NoSuchElementException.
        this.next = !hasMore ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == last) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            this.next = step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }
}
