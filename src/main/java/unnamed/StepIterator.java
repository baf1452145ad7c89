/*
 * Walks an int progression from first toward last by step, and ends after it yields a value equal
 * to last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StepIterator implements Iterator {
    public final int last;
    public final int step;
    public boolean more;
    public int nextValue;

    public StepIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        // The iterator is empty from the start when the step points away from last: first 1, last
        // 0, step 1 yields nothing.
        this.more = step > 0 ? first <= last : first >= last;
        this.nextValue = first;
    }

    @Override
    public boolean hasNext() {
        return this.more;
    }

    @Override
    public Object next() {
        if (!this.more) {
            throw new NoSuchElementException();
        }
        int value = this.nextValue;
        // The end is found by equality, so last must be first plus a whole number of steps; with
        // first 0, last 4, step 2 it yields 0, 2, 4.
        if (value == this.last) {
            this.more = false;
        } else {
            this.nextValue = value + this.step;
        }
        return value;
    }
}
