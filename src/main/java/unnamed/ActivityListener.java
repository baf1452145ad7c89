/*
 * Turns an activity event into a reset of MainActivity's fragment manager. Whatever the kind or
 * the event value, accept only clears that manager's saved and stopped flags.
 */
package unnamed;

import app.calvotia.MainActivity;

/** Kind 0 hears configuration changes, kind 1 new intents; either lets fragments change again. */
public final class ActivityListener {
    public final MainActivity activity;
    public final byte kind;

    public ActivityListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void accept(Object value) {
        this.activity.fragments.noteStateNotSaved();
    }
}
