/*
 * Finishes hiding a compat action mode bar once its fade-out ends. It hides the bar view,
 * dismisses any popup holding it, and detaches the finished animation from the delegate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Kind 2 ends the fade-out of a kind-1 helper's action mode bar: the bar is hidden. */
public final class CompatListener extends AnimatorListenerAdapter {
    public final SecureSessionHelper helper;
    public final byte kind;

    public CompatListener(SecureSessionHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a helper whose secondary slot holds a CompatDelegate may be passed in; the kind is
        // never checked.
        CompatDelegate delegate = (CompatDelegate) this.helper.secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        }
        // Clearing both the listener and the field marks the delegate as having no fade in
        // progress.
        delegate.fadeAnimation.setListener(null);
        delegate.fadeAnimation = null;
    }
}
