/*
 * A view whose only job is to run its EdgeToEdgeSetup again after every configuration change, such
 * as a rotation or a switch to night mode.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** The hidden child of the decor view that sets the bars up again when the configuration changes. */
public final class MarkerView extends View {
    public final EdgeToEdgeSetup setup;

    public MarkerView(EdgeToEdgeSetup setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass call, so the new configuration is already in place when the
        // setup reads it.
        this.setup.run();
    }
}
