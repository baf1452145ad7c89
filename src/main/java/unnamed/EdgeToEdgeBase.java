/*
 * Base edge-to-edge strategy. setUp picks each bar's scrim colour by whether that bar is dark,
 * then calls layOutBehindBars, which subclasses override. layOutBehindBars lays content behind the
 * bars and sets the icon contrast. adjustWindow separately sets the cutout mode.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Edge to edge below API 29, through the system UI visibility flags. */
public class EdgeToEdgeBase implements EdgeToEdgeController {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        window.setNavigationBarColor(navigationBarIsDark ? navigationBarStyle.darkScrim : navigationBarStyle.lightScrim);
        // Icon lightness is the inverse of bar darkness: a dark status bar passes lightStatusBar
        // as false, so its icons stay light.
        layOutBehindBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }

    /** Light bars take dark icons. */
    public void layOutBehindBars(Window window, View view, boolean lightStatusBar, boolean lightNavigationBar) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (lightNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // The whole visibility value is replaced rather than added to, so any flags set earlier on
        // this view are lost.
        view.setSystemUiVisibility(flags);
    }

    @Override
    public void adjustWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
