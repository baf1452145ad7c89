/*
 * A stateless singleton placeholder; every holder shares the one INSTANCE.
 */
package unnamed;

/** The value that a SecureSessionHelper of no particular kind holds in secondary. */
public final class DefaultState {
    public static final DefaultState INSTANCE = new DefaultState();
}
