/*
 * Holds one owner's saved-state providers in registration order, together with a lock, the
 * restored bundle and the attach and restore flags. performAttach may run only while the owner's
 * lifecycle is still INITIALIZED.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** The saved-state registry of one owner; SecureSessionHelper kinds 11 and 12 work on it. */
public final class StateRegistryCore {
    public final RegistryOwner owner;
    public final Object lock = new Object();
    public final Map providers = new LinkedHashMap();
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    // Cleared once the owner's state is saved, set again when it starts.
    public boolean allowingSavingState = true;

    public StateRegistryCore(RegistryOwner owner) {
        this.owner = owner;
    }

    public void performAttach() {
        // Any other state, such as CREATED after onCreate or DESTROYED, takes the error path.
        if (this.owner.getLifecycle().state != LifecycleState.INITIALIZED) {
            Checks.illegalState("Restarter must be created only during owner's initialization stage");
        }
        this.attached = true;
    }
}
