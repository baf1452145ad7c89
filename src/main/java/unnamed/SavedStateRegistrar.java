/*
 * When the activity's state is saved, this stops child fragments until none are left to stop,
 * moves the activity's lifecycle to CREATED and marks the fragment manager as saved; the bundle it
 * returns is empty.
 */
package unnamed;

import android.os.Bundle;

import app.calvotia.MainActivity;

/** Kind 1: MainActivity's "android:support:lifecycle" provider. */
public final class SavedStateRegistrar implements StateProvider {
    public final MainActivity activity;
    public final byte kind;

    public SavedStateRegistrar(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Bundle saveState() {
        FragmentManagerCore manager = ((FragmentHostCallback) this.activity.fragments.host).fragmentManager;
        // The call repeats until it returns false, so the stopping is finished before ON_STOP.
        while (MainActivity.stopChildFragments(manager)) {
        }
        // ON_STOP's target is CREATED, so the activity's registry ends at CREATED.
        this.activity.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        // Fragments may not change once their state is saved.
        manager.stateSaved = true;
        return new Bundle();
    }
}
