/*
 * A single flag, false until something sets it, recording whether state was saved.
 */
package unnamed;

/** What a fragment manager keeps across configuration changes. */
public final class NonConfigState {
    public boolean isStateSaved;
}
