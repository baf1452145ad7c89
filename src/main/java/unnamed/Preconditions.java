/*
 * Always throws IllegalStateException naming the uninitialized property; it never returns
 * normally.
 */
package unnamed;

public final class Preconditions {
    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
