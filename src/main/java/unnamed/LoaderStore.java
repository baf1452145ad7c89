/*
 * Parallel id and value arrays, both empty at start; valueAt reads by position, not by id.
 */
package unnamed;

/** Loaders by id; this app starts none. */
public final class LoaderStore {
    public int size;
    public int[] keys = new int[0];
    public Object[] values = new Object[0];

    public Object valueAt(int index) {
        return this.values[index];
    }
}
