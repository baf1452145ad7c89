/*
 * Attribute ids for reading an image view's source and tint from XML.
 */
package unnamed;

import app.calvotia.R;

public final class Styleables {
    // Sorted by id, as obtainStyledAttributes needs: src, srcCompat, tint, tintMode.
    public static final int[] IMAGE_VIEW = {android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode};
}
