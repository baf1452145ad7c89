/*
 * Builds on the base set-up. The base scrim colours and layout run first, then status-bar contrast
 * enforcement is turned off and navigation-bar enforcement is turned on.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** From API 29 the system may add its own scrim: not behind the status bar, only behind buttons. */
public class EdgeToEdgeApi29 extends EdgeToEdgeBase {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
