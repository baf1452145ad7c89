/*
 * Applies window insets as padding on the view it listens to, so its content stays clear of the
 * system bars, and passes the insets on unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Pads the root view by the system bars' insets. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // From API 30 the typed systemBars insets are read; older releases only have the
        // system-window getters, which give the same four edges.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        } else {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    // No loader is ever started here, so there is nothing to print.
    public static void dumpLoaderInfo() {
    }
}
