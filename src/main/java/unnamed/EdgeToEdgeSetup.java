/*
 * Deferred edge-to-edge application. It captures the styles, the activity and the decor view, and
 * applies them when run. When it runs, it fetches the window from the activity and asks each
 * style's detector whether its bar is dark.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public final class EdgeToEdgeSetup implements Runnable {
    public final EdgeToEdgeController controller;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final Activity activity;
    public final View decorView;

    public EdgeToEdgeSetup(EdgeToEdgeController controller, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Activity activity, View decorView) {
        this.controller = controller;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void run() {
        // Resources come from the decor view, so each detector judges darkness against that view's
        // current configuration at run time.
        Resources resources = this.decorView.getResources();
        this.controller.setUp(this.statusBarStyle, this.navigationBarStyle, this.activity.getWindow(), this.decorView,
                this.statusBarStyle.detector.isDark(resources), this.navigationBarStyle.detector.isDark(resources));
    }
}
