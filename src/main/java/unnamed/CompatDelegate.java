/*
 * Mutable window state of a compat action mode, kept in the secondary slot of a kind-1
 * SecureSessionHelper. CompatListener reads and clears it when the bar's fade-out ends.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/** The window side of a compat action mode: where its bar is shown and how it fades. */
public final class CompatDelegate {
    public View subDecor;
    public Window window;
    public PopupWindow actionModePopup;
    public Runnable showPopupRunnable;
    public View actionModeView;
    public ViewAnimation fadeAnimation;
    public ActionModeWrapper actionMode;
}
