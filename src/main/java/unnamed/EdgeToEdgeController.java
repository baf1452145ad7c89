/*
 * Edge-to-edge strategy, with implementations by SDK level from EdgeToEdgeBase upward.
 * EdgeToEdgeSetup calls setUp.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeController {
    /** Lays the window out behind the system bars, colours them and sets light or dark icons. */
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    /**
     * Sets how the window lays out around a display cutout.
     */
    void adjustWindow(Window window);
}
