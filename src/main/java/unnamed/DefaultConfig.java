/*
 * A stateless singleton placeholder; every holder shares the one INSTANCE.
 */
package unnamed;

/** The value that a SecureSessionHelper of no particular kind holds in primary. */
public final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();
}
