/*
 * Gives a capacity hint for copying an Iterable; a 3-element list, for example, gives 3.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    // A sized collection gives its size, anything else the default capacity of 10.
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
