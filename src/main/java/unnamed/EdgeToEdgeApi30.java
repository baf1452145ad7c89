/*
 * Replaces the base class's visibility flags with calls on the window and its insets controller.
 * setUp is inherited unchanged, so the API 29 colouring and contrast steps still run around these
 * overrides.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/** From API 30 the window and its insets controller replace the visibility flags. */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    public void layOutBehindBars(Window window, View view, boolean lightStatusBar, boolean lightNavigationBar) {
        window.setDecorFitsSystemWindows(false);
        int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        WindowInsetsController controller = window.getInsetsController();
        // The mask covers both light flags, so each one is either set or cleared. For example, a
        // light status bar with a dark navigation bar gives LIGHT_STATUS_BARS under a mask of
        // both, which clears the navigation flag.
        controller.setSystemBarsAppearance((lightStatusBar ? status : 0) | (lightNavigationBar ? navigation : 0), status | navigation);
    }

    @Override
    public void adjustWindow(Window window) {
        // ALWAYS lets content extend into the cutout on every edge, not only the short edges
        // allowed in the base class.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
