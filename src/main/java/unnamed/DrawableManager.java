/*
 * A shared default PorterDuff mode, SRC_IN, for use as a fallback when parsing a tint mode.
 */
package unnamed;

import android.graphics.PorterDuff;

public final class DrawableManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
