/*
 * Lifecycle events, each tied to the state it leads to; pausing falls back to STARTED and stopping
 * to CREATED, mirroring the forward steps.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE(LifecycleState.CREATED),
    ON_START(LifecycleState.STARTED),
    ON_RESUME(LifecycleState.RESUMED),
    ON_PAUSE(LifecycleState.STARTED),
    ON_STOP(LifecycleState.CREATED),
    ON_DESTROY(LifecycleState.DESTROYED);

    // The state that an owner is in right after this event.
    public final LifecycleState target;

    LifecycleEvent(LifecycleState target) {
        this.target = target;
    }
}
