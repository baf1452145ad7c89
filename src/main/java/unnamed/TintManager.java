package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintManager {
    /** Filters the drawable with the tint's colour for the given state. */
    public static void tintDrawable(Drawable drawable, TintSpec tint, int[] state) {
        if (tint.tintList == null && tint.tintMode == null) {
            drawable.clearColorFilter();
            return;
        }
        int color = tint.tintList == null ? Color.TRANSPARENT : tint.tintList.getColorForState(state, Color.TRANSPARENT);
        drawable.setColorFilter(new PorterDuffColorFilter(color, tint.tintMode == null ? DrawableManager.DEFAULT_MODE : tint.tintMode));
    }
}
