/*
 * Tracks one owner's lifecycle state, starting at INITIALIZED; handleLifecycleEvent checks the
 * calling thread and then jumps straight to the event's target state, while moveToState sets a
 * state with no check at all.
 */
package unnamed;

import android.os.Looper;

public final class LifecycleRegistry {
    public final Object owner;
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    public void enforceMainThread(String methodName) {
        // Looper.myLooper() is null on a thread with no looper, so such a thread also takes the
        // error path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Checks.illegalState("Method " + methodName + " must be called on the main thread");
        }
    }

    public void moveToState(LifecycleState state) {
        this.state = state;
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        enforceMainThread("handleLifecycleEvent");
        moveToState(event.target);
    }
}
