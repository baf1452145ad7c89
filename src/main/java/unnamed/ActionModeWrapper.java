/*
 * Holds the text and view that a compat action mode's bar shows. invalidate and finish pass this
 * mode, and on invalidate its menu too, to the SecureSessionHelper that drives it, so the helper
 * can refill or tear down the mode.
 */
package unnamed;

import android.view.View;

/** A compat action mode: what its bar shows and its menu; a kind-1 SecureSessionHelper runs it. */
public class ActionModeWrapper {
    public final SecureSessionHelper callback;
    public final CompatMenu menu;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;

    public ActionModeWrapper(SecureSessionHelper callback, CompatMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    public void finish() {
        this.callback.onDestroyActionMode(this);
    }
}
