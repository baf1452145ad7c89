/*
 * Runs when FragmentHostActivity's onCreate announces its context. Whatever the kind or context
 * passed, it points MainActivity's fragment manager at the host callback that owns it.
 */
package unnamed;

import app.calvotia.MainActivity;

/** Kind 1: attaches MainActivity's fragment host to its manager once a context is there. */
public final class ContextListener {
    public final MainActivity activity;
    public final byte kind;

    public ContextListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onContextAvailable(FragmentHostActivity context) {
        FragmentHostCallback host = (FragmentHostCallback) this.activity.fragments.host;
        host.fragmentManager.host = host;
    }
}
