/*
 * Makes MainActivity the fragment host and creates its single FragmentManagerCore. ContextListener
 * later points that manager's host field back to this object.
 */
package unnamed;

import app.calvotia.MainActivity;

public final class FragmentHostCallback {
    public final MainActivity activity;
    public final Object hostObject;
    public final FragmentManagerCore fragmentManager = new FragmentManagerCore();

    public FragmentHostCallback(MainActivity activity) {
        this.activity = activity;
        this.hostObject = activity;
    }
}
