/*
 * Throw helpers: each method always throws, so a caller uses one as the failing branch of a check
 * and never gets control back.
 */
package unnamed;

public final class Checks {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }
}
